/*
 * Shows a mixed list of TestSeries and LatestTestSeries items in a RecyclerView and uses layout
 * resource ids as view types. getItemViewType picks a layout from the item's class,
 * onCreateViewHolder maps that same id to a view holder, and onBindViewHolder casts the item back
 * by holder type and passes along the constructor's settings. These three methods must stay in
 * step, so a new item class needs a layout id, a holder and a bind branch.
 */
package testseries.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ContextCallbacks
import app.testseries.explore2.PopularTestSeriesListener
import com.dornerio.tbapp.base.utils.LessonViewModel
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeries
import testseries.explore.viewholders.TestSeriesViewHolder
import testseries.enrolled.viewholders.EnrolledTestsViewHolder

class TestSeriesAdapter(
    private val isEnrolled: Boolean,
    private val examName: String?,
    private val sectionName: String?,
    private val postTestClickedEvent: (eventName: String, testName: String) -> Unit,
    private val listener: ContextCallbacks?,
    private val resourceProvider: LessonViewModel?,
    private val analyticsTracker: PopularTestSeriesListener?
) : ListAdapter<Any, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {

    /**
     * Any other item class falls back to the enrolled-tests layout, so when it is bound it reaches
     * the TestSeries cast.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TestSeries -> R.layout.item_enrolled_tests
            is LatestTestSeries -> R.layout.new_testseries_item
            else -> R.layout.item_enrolled_tests
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EnrolledTestsViewHolder -> {
                // The cast depends on getItemViewType having given this holder's layout to a
                // TestSeries. Only this holder also receives resourceProvider and
                // analyticsTracker.
                holder.bind(
                    item = getItem(position) as TestSeries,
                    isEnrolled,
                    examName,
                    sectionName,
                    postTestClickedEvent,
                    listener,
                    resourceProvider,
                    analyticsTracker
                )
            }

            is TestSeriesViewHolder -> {
                holder.bind(
                    latestTestSeries = getItem(position) as LatestTestSeries,
                    isEnrolled,
                    examName,
                    sectionName,
                    postTestClickedEvent,
                    listener
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An unmatched view type yields null, and the !! below turns that into a
        // NullPointerException. getItemViewType only ever returns these two ids.
        return when (viewType) {
            R.layout.item_enrolled_tests -> EnrolledTestsViewHolder.create(inflater, parent)
            R.layout.new_testseries_item -> TestSeriesViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
