/*
 * Tells a ListAdapter's DiffUtil how to compare list items, which may be either of two Target
 * classes from different model packages. Two items count as the same only when both are the same
 * Target class and equal by equals. Their contents count as unchanged when their selection flags
 * match. Any other pairing, including mixed or non-Target items, counts as different in both
 * checks.
 */
package app.targets

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.Target

class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Target && newItem is Target -> {
                oldItem == newItem
            }
            oldItem is com.dornerio.tbapp.models.onboarding.Target &&
                newItem is com.dornerio.tbapp.models.onboarding.Target -> oldItem == newItem
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Target && newItem is Target -> {
                oldItem.selected == newItem.selected
            }
            oldItem is com.dornerio.tbapp.models.onboarding.Target &&
                newItem is com.dornerio.tbapp.models.onboarding.Target ->
                oldItem.isSelected == newItem.isSelected
            else -> false
        }
    }
}
