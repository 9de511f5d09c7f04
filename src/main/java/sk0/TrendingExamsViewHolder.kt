/*
 * Holder for the search screen's trending exams row. Its nested horizontal list is set up on the
 * first bind, and every bind after that submits the exam list to the same adapter.
 */
package sk0

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsData
import com.dornerio.tbapp.search.SearchAdapter

/** The trending exams row of the search screen: a horizontal list of exam cards. */
class TrendingExamsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val recyclerView: RecyclerView = view.findViewById(R.id.trending_exams_rv)

    /**
     * One adapter per holder, created with the holder, so rebinding swaps the adapter's list
     * rather than the adapter.
     */
    private val adapter = SearchAdapter(recyclerView.context)

    fun bind(data: TrendingExamsData, fromScreen: String) {
        // A null adapter marks the first bind, so the layout manager and adapter are attached once
        // per holder even when it is recycled.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        }
        // A null targets list submits an empty list, and null entries are dropped before
        // submitting.
        adapter.submitList(data.targets.orEmpty().filterNotNull())
    }

    companion object {
        fun getLayoutId(): Int = R.layout.item_trending_exams_rv

        fun create(inflater: LayoutInflater, parent: ViewGroup): TrendingExamsViewHolder {
            return TrendingExamsViewHolder(inflater.inflate(getLayoutId(), parent, false))
        }
    }
}
