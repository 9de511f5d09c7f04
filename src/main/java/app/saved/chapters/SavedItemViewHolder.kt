/*
 * Binds one chapter to a checkable filter button inflated through data binding. A click reports
 * the chapter's id to the listener, which owns any change to the selection.
 */
package app.saved.chapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testpopup.TestPopupEventListener
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.saved_module.R
import databinding.ItemSavedTypeFilterBinding

class SavedItemViewHolder(private val binding: ItemSavedTypeFilterBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: SavedItemChapter, clickListener: TestPopupEventListener) {
        binding.typeFilterButton.text = model.title
        // The checked state is set from the model on every bind, so a recycled row does not keep
        // the previous chapter's state.
        binding.typeFilterButton.isChecked = model.selected
        // The lambda captures this model, and it is replaced at the next bind.
        binding.typeFilterButton.setOnClickListener { clickListener.onPopupAction(model.id) }
    }

    companion object Constants {
        private val LAYOUT = R.layout.item_saved_type_filter

        fun create(inflater: LayoutInflater, parent: ViewGroup): SavedItemViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
            // gives the root its layout params.
            val binding = DataBindingUtil.inflate<ItemSavedTypeFilterBinding>(inflater, LAYOUT, parent, false)
            return SavedItemViewHolder(binding)
        }
    }
}
