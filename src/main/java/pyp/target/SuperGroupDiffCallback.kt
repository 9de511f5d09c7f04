/*
 * Item callback for DiffUtil that reports every pair of items, of any class, as the same row with
 * unchanged contents.
 */
package pyp.target

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse

class SuperGroupDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Because both methods return true, DiffUtil emits no change for rows the two lists share, and
     * only a difference in list length yields insertions or removals.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is TargetSuperGroupResponse.Data.SuperGroup &&
            newItem is TargetSuperGroupResponse.Data.SuperGroup
        ) {
            oldItem.isSelected
            newItem.isSelected
        }
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is TargetSuperGroupResponse.Data.SuperGroup &&
            newItem is TargetSuperGroupResponse.Data.SuperGroup
        ) {
            oldItem.isSelected
            newItem.isSelected
        }
        return true
    }
}
