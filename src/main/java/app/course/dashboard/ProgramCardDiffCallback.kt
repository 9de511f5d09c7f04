package app.course.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer

/**
 * Container pairs are the same item, and have the same contents, exactly when their categories are
 * equal. Any other pair of items is the same item when both have the same class, and has the same
 * contents when the items are equal.
 */
class ProgramCardDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ProgramCardContainer && newItem is ProgramCardContainer){
            oldItem.categories == newItem.categories
        }else{
            oldItem == newItem
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ProgramCardContainer && newItem is ProgramCardContainer){
            oldItem.categories == newItem.categories
        }else{
            oldItem.javaClass == newItem.javaClass
        }
    }
}
