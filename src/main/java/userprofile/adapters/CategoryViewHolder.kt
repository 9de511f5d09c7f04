/*
 * Holds one category row in a RecyclerView. create inflates the single-line category layout
 * through data binding. bind then copies an item's name and selected flag into the row's text and
 * check box. The binding is kept as a property, so bind needs no view lookups.
 */
package userprofile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.userprofile.R
import com.dornerio.tbapp.userprofile.databinding.ItemCategorySingleLineBinding
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.CategoryItem

class CategoryViewHolder(val binding: ItemCategorySingleLineBinding) :
    RecyclerView.ViewHolder(binding.root) {
        companion object {
        private val LAYOUT_RES_ID = R.layout.item_category_single_line
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CategoryViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val itemBinding = DataBindingUtil.inflate<ItemCategorySingleLineBinding>(
                inflater, getLayoutResId(), viewGroup, false
            )
            return CategoryViewHolder(itemBinding)
        }

        fun getLayoutResId() = LAYOUT_RES_ID
    }

    fun bind(categoryItem: CategoryItem) {
        binding.categoryNameText.text = categoryItem.name
        // The check state is set on every bind, so a recycled row never keeps another item's
        // selection.
        binding.categoryCheckBox.isChecked = categoryItem.isSelected
    }
}
