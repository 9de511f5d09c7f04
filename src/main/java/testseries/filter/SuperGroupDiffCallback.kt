/*
 * Compares SuperGroup entries in a list typed Any for ListAdapter's diffing, treating equal ids as
 * both the same item and the same contents. Any pair that is not two SuperGroups compares unequal,
 * so such rows are always rebound.
 */
package testseries.filter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.onboarding.StateSupergroup.SuperGroup

class SuperGroupDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is SuperGroup && newItem is SuperGroup) {
            oldItem.id == newItem.id
        } else {
            false
        }
    }

    /**
     * Two SuperGroups count as the same item when their ids are equal.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem is SuperGroup && newItem is SuperGroup && oldItem.id == newItem.id)
}
