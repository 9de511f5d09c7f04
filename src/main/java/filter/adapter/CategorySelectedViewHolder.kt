/*
 * Shows one already-chosen category as a RecyclerView row whose label is the item's info text.
 * create inflates the data-bound layout without attaching it to the parent, since RecyclerView
 * attaches rows itself, and bind fills the label.
 */
package filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.filter_dialog.R
import com.example.filter_dialog.databinding.CategorySelectedItemBinding
import com.example.filter_dialog.models.CategoryItem
import filter.FilterSelectionListener

internal class CategorySelectedViewHolder(
    private val binding: CategorySelectedItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(categoryItem: CategoryItem, filterListeners: FilterSelectionListener) {
        binding.categoryName.text =  categoryItem.info
    }

    companion object {
        /**
         * The annotation targets the generated getter, marking the value as a layout resource id
         * for lint checks.
         */
        @get:LayoutRes
        val layoutRes = R.layout.category_selected_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CategorySelectedViewHolder {
            val binding = DataBindingUtil.inflate<CategorySelectedItemBinding>(inflater,
                layoutRes,
                viewGroup,
                false)
            return CategorySelectedViewHolder(binding)
        }
    }
}
