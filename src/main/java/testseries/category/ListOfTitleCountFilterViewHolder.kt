/*
 * Shows a horizontal, side-by-side row of filter cards inside a parent list. create inflates
 * item_title_count_filters. bind gives the inner list a new TitleFilterAdapter, which carries the
 * listener, and submits the filter types to it.
 */
package testseries.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import testseries.filter.FilterActionListener
import testseries.filter.TitleFilterAdapter

/**
 * The row of filter cards (e.g. the exams of a state) shown side by side; picking one goes to the
 * [FilterActionListener].
 */
class ListOfTitleCountFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val filtersRv: RecyclerView = itemView.findViewById(R.id.title_filters_rv)

    fun bind(filters: ListOfTitleCountDescriptionTypeFilter, listener: FilterActionListener?) {
        // A new adapter and layout manager are built on every bind, so a recycled row never keeps
        // the previous row's cards or listener.
        val adapter = TitleFilterAdapter(itemView.context, listener)
        filtersRv.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        filtersRv.adapter = adapter
        // toList hands submitList a new list instance, so later changes to listOfTypes do not
        // reach the adapter's list.
        adapter.submitList(filters.listOfTypes.toList())
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ListOfTitleCountFilterViewHolder =
            ListOfTitleCountFilterViewHolder(inflater.inflate(R.layout.item_title_count_filters, parent, false))
    }
}
