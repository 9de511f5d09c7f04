package app.saved.items

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedItems.SavedItemData

/** Saved items match by id; every other row (grids, titles) matches by equality. */
class SavedItemsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is SavedItemData && newItem is SavedItemData) oldItem.id == newItem.id
        else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
