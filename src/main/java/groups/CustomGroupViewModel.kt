/*
 * A ListAdapter over items of mixed classes, diffed by SectionDiffCallback. getItemViewType maps
 * each item class to a type constant, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder dispatches on the holder's class and casts the item back to its own class.
 * These three functions must be changed together. An item class known to only some of them either
 * falls to type 0 or gets cast to the wrong class.
 */
package groups

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api2.LivePanelApi2
import app.livepanel2.LiveTestCardViewHolder
import app.livetest.LiveTestViewModel
import app.livetest.TestSeriesTracker
import app.testseries.ui2.SectionTitleViewHolder
import app.uri.UriViewModel
import carousel.LoopingBannerViewHolder
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.AllTestQuiz
import com.dornerio.tbapp.models.livePanel.model.HorizontalRv
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import taldeFen.SectionDiffCallback

/**
 * The live test list: banner, section title, category row, tests/pass pro switch, the live test
 * cards and the empty-list tracker, in the order the live test repository builds them. Card taps
 * go to [api] with the card's list position; the other rows call the view model.
 */
class CustomGroupViewModel(
    private val context: Context,
    private val viewModel: LiveTestViewModel,
    private val fromQuiz: Boolean,
    private val lifecycle: Lifecycle,
    private val api: LivePanelApi2,
    private val uriViewModel: UriViewModel,
    private val shouldOpenProTests: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    /**
     * An item of any other class gets type 0, which onCreateViewHolder turns into an
     * EmptyItemViewHolder and onBindViewHolder then leaves unbound.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is AppBannerData -> TYPE_BANNER
        is TestSeriesExploreSectionTitle -> TYPE_TITLE
        is HorizontalRv -> TYPE_CATEGORIES
        is AllTestQuiz -> TYPE_SWITCH
        is TestSeriesSectionTest -> TYPE_TEST
        is TestSeriesTracker -> TYPE_TRACKER
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BANNER -> LoopingBannerViewHolder.create(
                inflater, parent, if (fromQuiz) "Live Quizzes" else "Live Tests"
            )
            TYPE_TITLE -> SectionTitleViewHolder.create(context, inflater, parent)
            TYPE_CATEGORIES -> LiveTestCategoriesViewHolder.create(inflater, parent, viewModel)
            // Each switch holder gets its own copy of shouldOpenProTests and clears only that copy
            // after its first automatic request, so a newly created switch holder can make the
            // request again.
            TYPE_SWITCH -> AllTestQuizViewHolder.create(inflater, parent, viewModel, shouldOpenProTests)
            TYPE_TEST -> LiveTestCardViewHolder.create(inflater, parent)
            TYPE_TRACKER -> TestSeriesTrackerViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Binding dispatches on the holder's class, not on the view type. Each cast is correct
        // only because getItemViewType created that holder for an item of the same class; a
        // different item at a recycled position would throw ClassCastException.
        when (holder) {
            is LoopingBannerViewHolder -> {
                val bannerData = item as AppBannerData
                // On each banner position change, the view model is told the banner, the new
                // counter and the number of banner entries.
                holder.setView(isCompact = true, appBannerData = bannerData) { _, counter ->
                    viewModel.setBannerPosition(bannerData, counter, bannerData.data.size)
                }
            }
            is SectionTitleViewHolder -> holder.bind(item as TestSeriesExploreSectionTitle)
            is LiveTestCategoriesViewHolder -> holder.bind(item as HorizontalRv)
            is AllTestQuizViewHolder -> holder.bind(item as AllTestQuiz)
            is LiveTestCardViewHolder -> holder.bind(toPanelData(item as TestSeriesSectionTest), api, null)
            is TestSeriesTrackerViewHolder -> holder.bind(item as TestSeriesTracker)
        }
    }

    /** The card form of a live test; its status is the test's call to action. */
    private fun toPanelData(test: TestSeriesSectionTest) = LivePanelDataWrapper(
        test.id, test.title,
        test.startTime, test.endTime,
        test.curTime, test.availTill,
        test.course.id, test,
        test.type, test.cta,
        test.isAnalysisGenerated,
        test.analysisAfter.toLongOrNull() ?: 0L,
        test.examName, test.from,
        test.preventStartTestPopupData,
        test.preventStartTestPopupDataForReattempt
    )

    companion object {
        // These values only need to be distinct and non-zero, because 0 is the type given to
        // unknown items.
        private const val TYPE_BANNER = 1
        private const val TYPE_TITLE = 2
        private const val TYPE_CATEGORIES = 3
        private const val TYPE_SWITCH = 4
        private const val TYPE_TEST = 5
        private const val TYPE_TRACKER = 6
    }
}
