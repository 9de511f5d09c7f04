/*
 * Shows a book-now row whose button opens a lead-capture dialog fragment through the supplied
 * FragmentManager. bind sets both labels from string resources and wires the click. The fragment
 * is kept on the holder, so repeated clicks while it is showing do not open a second copy.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SkillBookNowBinding
import com.dornerio.tbapp.base.utils.ToolbarUtils.setSafeOnClickListener
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.lead.LeadGenerationFragment

class LeadGenerationViewHolder(private val binding: SkillBookNowBinding, val fragmentManager: FragmentManager) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until the first click, and is kept across binds only while the fragment is still
     * added.
     */
    var leadFragment: LeadGenerationFragment? = null

    companion object {
        val layoutRes = R.layout.skill_book_now

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): LeadGenerationViewHolder {
            val binding: SkillBookNowBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return LeadGenerationViewHolder(binding, fragmentManager)
        }
    }

    fun bind(item: Any,isSkillCourse:Boolean) {
        binding.bookNowText.text = binding.root.context.getString(R.string.book_now_text)
        binding.requestButton.text = binding.root.context.getString(R.string.request_now)
        // A dismissed fragment is dropped, so the next click builds a fresh one with the current
        // isSkillCourse value.
        if (leadFragment?.isAdded != true) leadFragment = null
        // The dialog fragment is created once and reused for later clicks
        binding.requestButton.setSafeOnClickListener {
            if (leadFragment == null) leadFragment = LeadGenerationFragment.newInstance(isSkillCourse)
            leadFragment?.let {
                // The isAdded check stops the same instance from being shown twice.
                if (it.isAdded.not()) it.show(fragmentManager, "LeadGenerationFragment")
            }
        }
    }
}
