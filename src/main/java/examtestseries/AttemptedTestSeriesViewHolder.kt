/*
 * Shows one attempted test series as a list row. Factory inflates the row layout and wraps it in a
 * holder, and bind fills the title and the test-count line from the series' details. Nothing here
 * handles a tap.
 */
package examtestseries

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType

/** A test series the student has attempted tests of: its title and test counts. */
class AttemptedTestSeriesViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(R.id.testSeriesTitleTv)
    private val countView: TextView = view.findViewById(R.id.testSeriesCountTv)

    companion object {
        val factory = Factory()
    }

    fun bind(item: AttemptedTestSeriesViewType) {
        val details = item.testSeries.details
        // The title falls back to the name when the title is null. With no details at all, both
        // texts are set to null and the row shows blank.
        titleView.text = details?.title ?: details?.name
        countView.text = details?.let {
            context.getString(R.string.test_series_total_and_free_tests, it.totalTestCount, it.freeTestCount)
        }
    }

    class Factory {
        val layoutId = R.layout.exam_attempted_test_series

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): AttemptedTestSeriesViewHolder =
            AttemptedTestSeriesViewHolder(context, inflater.inflate(layoutId, parent, false))
    }
}
