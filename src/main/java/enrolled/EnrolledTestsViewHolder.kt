package enrolled

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import testseries.adapter.TestSeriesAdapter

/**
 * The row of the test series the student is enrolled in, listed one under the other; a click on a
 * test is reported through postTestClickedEvent.
 */
class EnrolledTestsViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.enrolled_tests_rv)

    /**
     * [isSuper], [goalId] and [goalTitle] name the goal page the row is on (the same arguments every
     * row of the post-purchase list gets); the goal's title is shown as the exam of each series.
     */
    fun bind(
        item: Any,
        isSuper: Boolean,
        goalId: String,
        goalTitle: String,
        postTestClickedEvent: (eventName: String, params: String) -> Unit
    ) {
        val enrolledTests = item as? EnrolledTests ?: return
        val adapter = TestSeriesAdapter(
            isEnrolled = true,
            examName = goalTitle,
            sectionName = null,
            postTestClickedEvent = postTestClickedEvent,
            listener = null,
            resourceProvider = null,
            analyticsTracker = null
        )
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        recyclerView.adapter = adapter
        adapter.submitList(enrolledTests.testSeries)
    }

    companion object {
        @JvmField
        val layoutRes: Int = R.layout.item_enrolled_tests_layout

        fun getLayoutRes(): Int = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): EnrolledTestsViewHolder =
            EnrolledTestsViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
