/*
 * Tells a RecyclerView diff which entries of a mixed list are the same item and whether their
 * contents changed, for SuperGroup, onboarding Data and suggested-targets Data entries.
 */
package nordarel

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.models.onboarding.PopularCourses.Data
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse.Data as TargetsData

class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Any two SuperGroup entries count as the same item. Data entries match when they are equal or
     * their targets lists are equal. Entries of different kinds never match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is SuperGroup && newItem is SuperGroup -> true
            oldItem is TargetsData && newItem is TargetsData -> oldItem == newItem || oldItem.targets == newItem.targets
            oldItem is Data  && newItem is Data -> oldItem == newItem || oldItem.targets == newItem.targets
            else -> false
        }
    }

    /**
     * Only the sizes of the targets lists are compared, so lists of equal length, including two
     * null lists, count as unchanged even when a target's fields differ.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is SuperGroup && newItem is SuperGroup -> oldItem == newItem
            oldItem is TargetsData && newItem is TargetsData -> oldItem.targets?.size == newItem.targets?.size
            oldItem is Data  && newItem is Data  -> oldItem.targets?.size == newItem.targets?.size
            else -> false
        }
    }
}
