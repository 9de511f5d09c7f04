/*
 * Shows a filter dialog's categories in a list that swaps between two row layouts. The layout
 * resource of each row's holder doubles as its view type, so getItemViewType, onCreateViewHolder
 * and onBindViewHolder agree on the row kind through those constants alone. The list is diffed by
 * category id.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.filter_dialog.models.CategoryItem
import filter.FilterSelectionListener
import filter.adapter.CategorySelectedViewHolder
import filter.adapter.CategoryViewHolder

/**
 * The category tabs of the filter dialog; the open category gets the selected row, the others
 * the plain one. A tap goes to [listener].
 */
class CategoryAdapter(private val listener: FilterSelectionListener) :
    ListAdapter<CategoryItem, RecyclerView.ViewHolder>(CategoryItemDiff) {

    /**
     * When a category's isSelected flips, its id stays the same but its view type changes, so
     * RecyclerView builds a fresh holder of the other layout instead of rebinding the old one.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isSelected) CategorySelectedViewHolder.layoutRes else CategoryViewHolder.layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CategorySelectedViewHolder.layoutRes) {
            CategorySelectedViewHolder.create(inflater, parent)
        } else {
            CategoryViewHolder.create(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CategorySelectedViewHolder -> holder.bind(item, listener)
            is CategoryViewHolder -> holder.bind(item, listener)
        }
    }

    private object CategoryItemDiff : DiffUtil.ItemCallback<CategoryItem>() {
        override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean = oldItem == newItem
    }
}
