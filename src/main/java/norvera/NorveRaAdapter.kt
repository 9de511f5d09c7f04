/*
 * Shows a list of mixed items in a RecyclerView, binding course entries to course cards and every
 * other item to an empty row. The view type comes from the item's class, onCreateViewHolder turns
 * that type into a holder, and onBindViewHolder passes each course, the shared goal data and the
 * optional tracker to the course holder.
 */
package norvera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse.Data as GoalResponseData
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import testseries.analysis.AnalyticsTracker

class NorveRaAdapter(
    private val goalResponseData: GoalResponseData,
    private val listener: AnalyticsTracker?
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Any>() {
        /**
         * Any two course items count as the same item whatever their id, so changes between them
         * are caught only by areContentsTheSame; other items match by equality.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is Class && newItem is Class) {
                true
            } else {
                oldItem == newItem
            }

        /**
         * Non-course pairs always return false here, so DiffUtil rebinds them even when they are
         * equal.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem is Class                  &&
                    newItem is Class              &&
                    oldItem.id == newItem.id      &&
                    oldItem.title == newItem.title &&
                    oldItem.titles == newItem.titles &&
                    oldItem.type == newItem.type)

    }
) {

    // Made public so code outside the adapter can read an item by position.
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Zero marks every non-course item and is sent to the empty holder in onCreateViewHolder.
        return when (getItem(position)) {
            is Class -> NorveRaCoursesViewHolder.layoutId
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).let { layoutInflater ->
            when (viewType) {
                NorveRaCoursesViewHolder.layoutId -> NorveRaCoursesViewHolder.create(
                    layoutInflater,
                    parent
                )
                else -> EmptyItemViewHolder.create(parent)
            }!!
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is NorveRaCoursesViewHolder -> {
                // The cast holds because this holder is only created for the course view type,
                // which getItemViewType returns only for Class items.
                holder.bind(course = item as Class, goalResponseData = goalResponseData, listener = listener)
            }
        }
    }


}
