/*
 * Diffs branch rows for ListAdapter: the id decides identity, and content also compares
 * isSelected, so a selection change rebinds the row in place.
 */
package app.testseries.branch

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesBranchItem

class BranchDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Any pair that is not two branch items counts as different.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is TestSeriesBranchItem && newItem is TestSeriesBranchItem) {
            oldItem.id == newItem.id
        } else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is TestSeriesBranchItem && newItem is TestSeriesBranchItem) {
            oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected
        } else false
    }
}
