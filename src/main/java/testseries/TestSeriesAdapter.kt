package testseries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import testseries.adapter.TestSeriesDiffCallback
import testseries.enrolled.viewholders.EnrolledTestsViewHolder

/**
 * A plain list of test series cards (the test series the student left, for instance): each card
 * shows the series' free tests and opens its sections on a tap.
 */
class TestSeriesAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EnrolledTestsViewHolder.create(LayoutInflater.from(context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EnrolledTestsViewHolder).bind(
            getItem(position) as TestSeries,
            false,
            null,
            null,
            { _, _ -> },
            null,
            null,
            null
        )
    }
}
