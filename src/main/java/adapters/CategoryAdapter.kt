/*
 * Shows a single-choice list of categories in a RecyclerView. Clicking a bound row runs
 * selectCategory over the adapter's own items list. That call rewrites the isSelected flag of
 * every CategoryItem, pushes the chosen name to the view model's pinData, and then every row is
 * redrawn. View types are read from the list submitted to ListAdapter through getItem, while
 * binding reads items, the list passed to the constructor.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.CategoryItem
import diff.CategoryDiffCallback
import userprofile.adapters.CategoryViewHolder
import app.userprofile.edit.EditProfileViewModel

class CategoryAdapter(categoryList: List<Any>, private val viewModel: EditProfileViewModel?) : ListAdapter<Any, RecyclerView.ViewHolder>(CategoryDiffCallback()) {
    private fun onItemClicked(position: Int, view: View) {
        selectCategory(items, position)
        // Every row is redrawn because the click also clears the earlier selection elsewhere in
        // the list.
        notifyDataSetChanged()
    }

    // Marks only the clicked category as selected and publishes its name.
    private fun selectCategory(list: List<Any>, position: Int) {
        // index runs one ahead of the item being checked, so index - 1 is that item's position;
        // with position 2, the third item sees index 3 and is the only one set to true.
        var index = 0
        list.forEach { item ->
            index++
            if (item is CategoryItem) item.isSelected = (position == index - 1)
        }
        // If the entry at position is not a CategoryItem, every category flag has already been
        // cleared but nothing is published; with a null viewModel nothing is published either.
        if (list[position] is CategoryItem) {
            val item = list[position] as CategoryItem
            viewModel?.pinData?.value = item.name
        }
    }

    private var items: List<Any>

    init {
        items = categoryList
    }

    override fun getItemViewType(position: Int): Int {
        if (position >= 0 && getItem(position) is CategoryItem) return CategoryViewHolder.getLayoutResId()
        return super.getItemViewType(position)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is CategoryViewHolder && item is CategoryItem -> {
                holder.bind(item)
                // The listener keeps the position from this bind, and the full redraw after each
                // click rebinds rows with their current positions.
                holder.binding.root.setOnClickListener { view ->
                    onItemClicked(position, view)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the category view type is rendered; other entries get an empty view.
        return when (viewType) {
            CategoryViewHolder.getLayoutResId() -> CategoryViewHolder.create(inflater, parent)
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }
}
