/*
 * Each placement support point is bound to a PlacementSupportDescListViewHolder. There is one view
 * type, and ListAdapter diffs each submitted list with the nested ItemDiffCallback.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.holders.PlacementSupportDescListViewHolder
import com.dornerio.tbapp.models.course.PlacementSupportDataItem

/** Lists the placement support points of a skill course. */
class PlacementSupportAdapter(private val context: Context) :
    ListAdapter<PlacementSupportDataItem, PlacementSupportDescListViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacementSupportDescListViewHolder =
        PlacementSupportDescListViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: PlacementSupportDescListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * This nested class is the one the constructor above uses. It is separate from
     * app.common.ItemDiffCallback, which is not imported here.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<PlacementSupportDataItem>() {
        /**
         * Points carry no id here, so equal items are the same row. An edited point is removed and
         * inserted rather than rebound.
         */
        override fun areItemsTheSame(oldItem: PlacementSupportDataItem, newItem: PlacementSupportDataItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: PlacementSupportDataItem, newItem: PlacementSupportDataItem) = oldItem == newItem
    }
}
