/*
 * Shows TestSeries items in a RecyclerView. ListAdapter diffs each submitted list with
 * TestSeriesDiffCallback, and items are bound to SeriesViewHolder. The adapter also keeps the last
 * submitted list in seriesList so other code can read it.
 */
package app.livepanel.series

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.livepanel.viewholders.SeriesViewHolder
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo

class TestSeriesAdapter : ListAdapter<TestSeries, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {

    var seriesList: List<TestSeries>? = null
        private set
    private val repository = TestSeriesRepo()

    /**
     * ListAdapter applies a new list after a background diff, so seriesList may hold the new list
     * before currentList shows it.
     */
    override fun submitList(list: MutableList<TestSeries>?) {
        super.submitList(list)
        seriesList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SeriesViewHolder.create(inflater, parent)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val test = getItem(position)
        // Holders of any other type are left unbound.
        when (holder) {
            is SeriesViewHolder -> {
                holder.bind(test)
            }
        }
    }
}
