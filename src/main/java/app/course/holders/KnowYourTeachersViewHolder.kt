/*
 * Hosts a horizontal list of instructors inside one row of an outer RecyclerView. The first bind
 * sets up the inner RecyclerView with a horizontal LinearLayoutManager, an offset decoration and
 * an InstructorAdapter2. Later binds only submit new lists to that same adapter.
 */
package app.course.holders

import app.course.adapters.InstructorAdapter2
import app.course.adapters.InstructorOffsetDecoration
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.RecyclerBaseBinding
import com.dornerio.tbapp.select.R

class KnowYourTeachersViewHolder(
    private val context: Context,
    private val binding: RecyclerBaseBinding
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var knowYourTeachersAdapter: InstructorAdapter2
    private var itemDecoration: InstructorOffsetDecoration = InstructorOffsetDecoration()

    fun bind(instructor: ArrayList<Any>) {
        // Checking for an existing adapter limits setup to one pass per holder, so a rebind does
        // not stack the decoration a second time. knowYourTeachersAdapter is lateinit and assigned
        // only here, which ensures it is set before submitList runs.
        if (binding.recyclerView.adapter == null) {
            knowYourTeachersAdapter = InstructorAdapter2(context)
            binding.recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.addItemDecoration(itemDecoration)
            binding.recyclerView.adapter = knowYourTeachersAdapter
        }
        knowYourTeachersAdapter.submitList(instructor)
    }

    companion object {
        private val layoutRes = R.layout.tbselect_know_your_teachers

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): KnowYourTeachersViewHolder {
            // This names the same layout as layoutRes directly rather than going through
            // getLayoutRes.
            val dataBinding =
                    DataBindingUtil.inflate<RecyclerBaseBinding>(
                            inflater,
                            R.layout.tbselect_know_your_teachers,
                            parent,
                            false
                    )
            return KnowYourTeachersViewHolder(context, dataBinding)
        }

        @LayoutRes
        fun getLayoutRes(): Int = layoutRes
    }
}
