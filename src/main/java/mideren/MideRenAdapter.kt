/*
 * Shows targets as TargetViewHolder rows and gives anything else in the list an empty row. The
 * item's type picks the view type: the target layout resource for targets, 0 otherwise. Only
 * target rows are bound, and each gets the shared click listener. DiffUtil matches targets by id
 * and compares contents with equals.
 */
package mideren

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData
import com.dornerio.tbapp.ui.EmptyItemViewHolder

/** The targets suggested after a test (rows of [TargetViewHolder]); taps go to the view model. */
class MideRenAdapter(private val clickListener: TargetClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    /**
     * The layout resource id doubles as the view type, which keeps it apart from the 0 used for
     * other items.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is TargetResponseData) TargetViewHolder.layoutRes else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TargetViewHolder.layoutRes -> TargetViewHolder.create(LayoutInflater.from(parent.context), parent)
            else -> EmptyItemViewHolder.create(parent)
        }

    /**
     * Empty rows have nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TargetViewHolder) holder.bind(getItem(position) as TargetResponseData, clickListener)
    }

    private class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Non-target items never count as the same item, so each list update replaces them.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is TargetResponseData && newItem is TargetResponseData && oldItem.id == newItem.id

        /**
         * With Any as the item type, the comparison falls to each item's own equals.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
