/*
 * Shows one test series of an exam as a tappable row. Factory inflates the row and wraps it in a
 * holder. bind fills the title and counts and sets a tap handler that passes the series to the
 * listener.
 */
package examtestseries

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import testseries.TestSeriesEventListener

/** A test series of the exam: its title and test counts; a tap is reported to the listener with the series. */
class TestSeriesViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(R.id.testSeriesTitleTv)
    private val countView: TextView = view.findViewById(R.id.testSeriesCountTv)

    companion object {
        val factory = Factory()
    }

    fun bind(testSeries: TestSeries, listener: TestSeriesEventListener) {
        val details = testSeries.details
        titleView.text = details?.title ?: details?.name
        countView.text = details?.let {
            context.getString(R.string.test_series_total_and_free_tests, it.totalTestCount, it.freeTestCount)
        }
        // The position is read when the tap happens, not at bind time, so it follows later moves;
        // it is RecyclerView.NO_POSITION if the row has left the adapter. Each bind replaces the
        // previous handler.
        itemView.setOnClickListener { listener.onTestSeriesEvent(testSeries, bindingAdapterPosition, context) }
    }

    class Factory {
        val layoutId = R.layout.exam_item_test_series

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TestSeriesViewHolder =
            TestSeriesViewHolder(context, inflater.inflate(layoutId, parent, false))
    }
}
