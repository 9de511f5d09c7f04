/*
 * Compares two UnpurchasedModuleItemViewType entries by cta alone, for both identity and content,
 * and treats any other pair as the same, unchanged item. Two module items with equal cta but
 * differing other fields therefore count as unchanged and are not rebound.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType

class UnpurchasedModuleDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is UnpurchasedModuleItemViewType &&
                newItem is UnpurchasedModuleItemViewType -> {
                oldItem.cta == newItem.cta
            }
            else -> true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is UnpurchasedModuleItemViewType &&
                newItem is UnpurchasedModuleItemViewType -> {
                oldItem.cta == newItem.cta
            }
            else -> true
        }
    }
}
