package groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livetest.TestSeriesTracker
import com.dornerio.tbapp.R

/** The card that stands in for the list when there are no live tests (or quizzes) to show. */
class TestSeriesTrackerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val text: TextView = itemView.findViewById(R.id.live_test_tracker_text)

    fun bind(tracker: TestSeriesTracker) {
        text.setText(
            if (tracker.type == "quizzes") R.string.no_live_quizzes_found
            else R.string.no_live_tests_found
        )
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) = TestSeriesTrackerViewHolder(
            inflater.inflate(R.layout.item_live_test_tracker, parent, false)
        )
    }
}
