package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.CategoryItem

/**
 * Rows of the category picker: two categories are the same row when they stand at the same place
 * in the full list, and their contents match when name and selection match.
 */
class CategoryDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is CategoryItem && newItem is CategoryItem -> oldItem.index == newItem.index
            else -> oldItem == newItem
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
