/*
 * Turns a mixed list of explore items into RecyclerView rows by dispatching on each item's runtime
 * class. getItemViewType maps the class to one of eight integer types, and onCreateViewHolder maps
 * that type to a view holder. onBindViewHolder then matches on the holder's class and casts the
 * item at that position back to the model the holder expects. ListAdapter diffs each submitted
 * list with ExploreItemDiffCallback, and getItem reads the list currently applied. The view model
 * is passed to the category, filter, state and popular rows as their callback target.
 */
package app.testseries.explore

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testseries.ui.PopularTestSeriesViewHolder
import app.testseries.ui2.SectionTitleViewHolder
import app.uri.UriViewModel
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.explore.EnrolledExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import enrolled.EnrolledTestsViewHolder
import examcategory.ExamCategoryViewHolder
import pass.ui.TBPassBottomSheetViewModel
import testseries.category.ListOfTitleCountFilterViewHolder
import testseries.category.StateSupergroupViewHolder

/**
 * The explore tab's list (ExploreTestSeriesRepo.getExploreTestSeriesData): section titles, the
 * enrolled series, the exam categories, the category filter, state groups and the popular series.
 * The explore view model takes the clicks (it is the filter and state listener).
 */
class TestSeriesExploreAdapter(
    private val context: Context,
    private val viewModel: TestSeriesExploreViewModel,
    private val fragmentManager: FragmentManager,
    private val uriViewModel: UriViewModel,
    private val passViewModel: TBPassBottomSheetViewModel,
    private val lifecycle: Lifecycle
) : ListAdapter<Any, RecyclerView.ViewHolder>(ExploreItemDiffCallback()) {

    /** Shared by the nested category rows. */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * The checks run top to bottom and the first match wins. An item of none of these classes
     * becomes TYPE_EMPTY instead of throwing.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TestSeriesExploreSectionTitle -> TYPE_SECTION_TITLE
        is EnrolledExamsSectionTitleViewAllViewType -> TYPE_ENROLLED_TITLE
        is EnrolledTests -> TYPE_ENROLLED
        is TestCategoryResponse -> TYPE_CATEGORIES
        is ListOfTitleCountDescriptionTypeFilter -> TYPE_FILTER
        is StateSupergroup -> TYPE_STATES
        is PopularTestSeries -> TYPE_POPULAR
        else -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each type from getItemViewType has a holder here, and an unknown type falls through to
        // the empty holder.
        return when (viewType) {
            // Both kinds of title share one holder, and onBindViewHolder rebuilds the view-all
            // title as a plain section title before binding it.
            TYPE_SECTION_TITLE, TYPE_ENROLLED_TITLE -> SectionTitleViewHolder.create(parent.context, inflater, parent)
            TYPE_ENROLLED -> EnrolledTestsViewHolder.create(inflater, parent)
            TYPE_CATEGORIES -> ExamCategoryViewHolder.create(inflater, parent)
            TYPE_FILTER -> ListOfTitleCountFilterViewHolder.create(inflater, parent)
            TYPE_STATES -> StateSupergroupViewHolder.create(inflater, parent)
            TYPE_POPULAR -> PopularTestSeriesViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Matches on the holder, not the item, so each cast relies on getItemViewType and
        // onCreateViewHolder pairing every model with its holder. The empty holder has no branch
        // here and is left unbound. For example, an EnrolledExamsSectionTitleViewAllViewType gets
        // TYPE_ENROLLED_TITLE and a SectionTitleViewHolder, and it is bound as
        // TestSeriesExploreSectionTitle(item.title). The enrolled row is bound with false, two
        // empty strings and a click lambda that does nothing.
        when (holder) {
            is SectionTitleViewHolder -> holder.bind(
                if (item is EnrolledExamsSectionTitleViewAllViewType) TestSeriesExploreSectionTitle(item.title)
                else item as TestSeriesExploreSectionTitle
            )
            is EnrolledTestsViewHolder -> holder.bind(item, false, "", "") { _, _ -> }
            is ExamCategoryViewHolder -> holder.bind(viewModel, item as TestCategoryResponse, viewPool)
            is ListOfTitleCountFilterViewHolder -> holder.bind(item as ListOfTitleCountDescriptionTypeFilter, viewModel)
            is StateSupergroupViewHolder -> holder.bind(item as StateSupergroup, viewModel)
            is PopularTestSeriesViewHolder -> {
                (item as PopularTestSeries).position = position
                // The adapter position is written into the model itself before binding, so the
                // item carries the position it was last bound at. If a list change moves it from 5
                // to 3, it holds 3 only after it is rebound.
                holder.bind(item, contextCallbacks = viewModel)
            }
        }
    }

    /**
     * These ids are compared only with one another inside this adapter, so they must stay
     * distinct; TYPE_EMPTY (0) is the fallback.
     */
    companion object {
        private const val TYPE_EMPTY = 0
        private const val TYPE_SECTION_TITLE = 1
        private const val TYPE_ENROLLED_TITLE = 2
        private const val TYPE_ENROLLED = 3
        private const val TYPE_CATEGORIES = 4
        private const val TYPE_FILTER = 5
        private const val TYPE_STATES = 6
        private const val TYPE_POPULAR = 7
    }
}
