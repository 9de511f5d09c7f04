/*
 * Shows TitleCountDescriptionTypeFilter rows from a list typed Any, with TitleFilterDiffCallback
 * doing the diffing. Filters get view type 1 and a FilterViewHolder bound with the listener, which
 * may be null and is passed on as it is. Every other item gets type 0 and an EmptyItemViewHolder,
 * which onBindViewHolder does not bind.
 */
package testseries.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import testseries.category.FilterViewHolder

class TitleFilterAdapter(private val context: Context, private val listener: FilterActionListener?) : ListAdapter<Any, RecyclerView.ViewHolder>(TitleFilterDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is TitleCountDescriptionTypeFilter -> 1
            else -> 0

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val plans = getItem(position)
        // The cast holds because a FilterViewHolder is only created for type 1, and only filter
        // items receive that type.
        when (holder) {
            is FilterViewHolder -> holder.bind(plans as TitleCountDescriptionTypeFilter, listener)
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val viewHolder = when (viewType) {
            1 -> FilterViewHolder.create(layoutInflater, viewGroup)
            else -> EmptyItemViewHolder.create(viewGroup)
        }

        return viewHolder!!
    }

    companion object
}
