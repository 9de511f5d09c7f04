/*
 * Draws one super group card from a data-bound layout. create inflates state_exam_grid_card
 * through DataBindingUtil. bind fills the logo, title, exam count and selection mark, and then
 * routes taps on the card to the click interface.
 */
package testseries.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadUrlWithDefaults
import app.onboarding.databinding.SecondEvent
import com.dornerio.tbapp.models.onboarding.StateSupergroup.SuperGroup

/**
 * A state's card in the list of state super groups: its logo, title and number of exams; a tap
 * hands the super group to the [ClickInterface].
 */
class SuperGroupViewHolder(private val binding: SecondEvent) : RecyclerView.ViewHolder(binding.root) {

    fun bind(superGroup: SuperGroup, clickInterface: ClickInterface) {
        // The logo is loaded only when the URL is neither null nor empty. Otherwise the icon view
        // is not touched in this bind.
        superGroup.properties?.logo?.takeIf { it.isNotEmpty() }?.let {
            binding.iconIv.loadUrlWithDefaults(it)
        }
        binding.titleTv.text = superGroup.properties?.title.orEmpty()
        val count = superGroup.targetCount
        // The plural string is used only for counts above one. A count of 0 or 1 gives, for
        // example, "1" followed by the exam string, and a count of 2 gives "2" followed by the
        // exams string.
        binding.examCountTv.text = if (count > 1) {
            "$count ${itemView.context.getString(com.dornerio.tbapp.onboarding.R.string.exams)}"
        } else {
            "$count ${itemView.context.getString(com.dornerio.tbapp.onboarding.R.string.exam)}"
        }
        // The mark shows when the group holds a selected target or when isEnrolled is true. A null
        // isEnrolled counts as not enrolled.
        binding.selectedIndicator.visibility =
            if (superGroup.containsSelectedTarget || superGroup.isEnrolled == true) View.VISIBLE else View.GONE
        // The listener is replaced on each bind, so a tap reports the group bound last.
        binding.root.setOnClickListener {
            clickInterface.onSuperGroupClicked(superGroup)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SuperGroupViewHolder {
            val binding = DataBindingUtil.inflate<SecondEvent>(
                inflater, com.dornerio.tbapp.onboarding.R.layout.state_exam_grid_card, parent, false
            )
            return SuperGroupViewHolder(binding)
        }
    }
}
