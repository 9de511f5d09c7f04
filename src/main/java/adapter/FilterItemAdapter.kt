/*
 * Lists the options of a filter category with a single row kind. Every row is a
 * SearchItemViewHolder bound with the shared listener, and the list is diffed by the options' _id.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.filter_dialog.models.FilterItem
import filter.FilterSelectionListener
import filter.adapter.SearchItemViewHolder

/** The options of the open filter category, each with its checkbox; a toggle goes to [listener]. */
class FilterItemAdapter(private val listener: FilterSelectionListener) :
    ListAdapter<FilterItem, RecyclerView.ViewHolder>(FilterItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SearchItemViewHolder.create(LayoutInflater.from(parent.context), parent)

    /**
     * The cast holds because onCreateViewHolder only ever creates SearchItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchItemViewHolder).bind(getItem(position), listener)
    }

    private object FilterItemDiff : DiffUtil.ItemCallback<FilterItem>() {
        /**
         * Two options with the same _id are the same row; a change in any other field, judged by
         * equality, rebinds that row in place.
         */
        override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = oldItem._id == newItem._id

        override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = oldItem == newItem
    }
}
