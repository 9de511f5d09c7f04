/*
 * Shows a list typed as Any in ProgramChildViewHolder rows, which are built with the fragment
 * manager and fromScreen. Only Program items are bound, and DIFF keeps submitted lists in step
 * with the rows.
 */
package app.course.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.select.holders.ProgramChildViewHolder
import com.dornerio.tbapp.models.coursesCategory.Program

/** A row of career program cards; a tap opens the program's course page. */
class ProgramListAdapter(
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : ListAdapter<Any, ProgramChildViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramChildViewHolder =
        ProgramChildViewHolder.create(LayoutInflater.from(parent.context), parent, fragmentManager, fromScreen)

    override fun onBindViewHolder(holder: ProgramChildViewHolder, position: Int) {
        val item = getItem(position)
        // A non-Program item gets a holder but no bind, so that holder keeps its earlier content.
        if (item is Program) holder.bind(item)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Two entries match only when both are Program with equal _id. Other pairs never
            // match, so they are replaced rather than updated.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is Program && newItem is Program && oldItem._id == newItem._id

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
