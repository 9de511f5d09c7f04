/*
 * Diffs list entries by type: any two DoubtItemViewType values count as the same item, and their
 * contents match only when equals holds; other pairs never match.
 */
package app.doubts.item

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.DoubtItemViewType

class DoubtItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is DoubtItemViewType && newItem is DoubtItemViewType
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType) oldItem == newItem
        else false
    }
}
