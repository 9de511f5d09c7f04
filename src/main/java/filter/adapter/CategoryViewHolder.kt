/*
 * Shows one selectable category as a RecyclerView row. create inflates the data-bound layout
 * without attaching it to the parent, and bind sets the label from the item's info and reports
 * taps on the whole container to the filter listener.
 */
package filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.filter_dialog.R
import com.example.filter_dialog.databinding.CategoryItemBinding
import com.example.filter_dialog.models.CategoryItem
import filter.FilterSelectionListener

internal class CategoryViewHolder(
    private val binding: CategoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(categoryItem: CategoryItem, filterListeners: FilterSelectionListener) {
        binding.categoryName.text =  categoryItem.info
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        binding.categoryContainer.setOnClickListener {
            filterListeners.onCategorySelected(categoryItem)
        }
    }

    companion object {
        @get:LayoutRes
        val layoutRes = R.layout.category_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CategoryViewHolder {
            val binding = DataBindingUtil.inflate<CategoryItemBinding>(inflater,
                layoutRes,
                viewGroup,
                false)
            return CategoryViewHolder(binding)
        }
    }
}
