/*
 * Shows a multi-choice list of degrees in a RecyclerView. Clicking a bound row flips that
 * DegreeItem's isSelected flag, rewrites the view model's categoryOptions as the set of selected
 * names, and then redraws every row. updateList swaps the shown list for another one, such as a
 * filtered list, and item count, view types and binding all read the current items.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.DegreeItem
import userprofile.adapters.DegreeViewHolder
import app.userprofile.edit.EditProfileViewModel

class DegreeAdapter(degreeListItems: List<Any>, private val viewModel: EditProfileViewModel?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private fun onItemClicked(position: Int, view: View) {
        toggleSelection(items, position)
        notifyDataSetChanged()
    }

    // Flips the clicked degree and publishes the updated set of selected names.
    private fun toggleSelection(list: List<Any>, position: Int) {
        // Positions holding anything other than a DegreeItem are ignored; with a null viewModel
        // the flag still flips but nothing is published.
        if (list[position] is DegreeItem) {
            val item = list[position] as DegreeItem
            item.isSelected = !item.isSelected
            // A new set is filled from the current value and then assigned, so categoryOptions
            // receives a fresh object rather than the old set changed in place; from {"A"},
            // selecting B gives {"A","B"} and unselecting B gives {"A"} again.
            val set = mutableSetOf<String>()
            viewModel?.categoryOptions?.value?.let { set.addAll(it) }

            // Adding a name that is already present, or removing one that is absent, leaves the
            // set unchanged.
            if (item.isSelected)  set.add(item.name)
            else  set.remove(item.name)

            viewModel?.categoryOptions?.value = set
        }
    }

    private var items: List<Any>

    init{
        items = degreeListItems
    }

    fun updateList(filterlist: List<Any>) {
        // Selection flags live on the item objects themselves, so a new list that holds the same
        // objects keeps their state.
        items = filterlist
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Non-degree items fall back to the default view type, which onCreateViewHolder draws as an empty row.
        if (position >= 0 && items[position] is DegreeItem) return DegreeViewHolder.getLayoutResId()
        return super.getItemViewType(position)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is DegreeViewHolder && item is DegreeItem -> {
                holder.bind(item)
                holder.binding.root.setOnClickListener { view ->
                    onItemClicked(position, view)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the degree view type is drawn; other items get an empty row.
        return when (viewType) {
            DegreeViewHolder.getLayoutResId() -> DegreeViewHolder.create(inflater, parent)
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }!!
    }
}
