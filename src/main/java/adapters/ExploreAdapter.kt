/*
 * Turns a mixed list of model objects into rows by item class. getItemViewType maps each class to
 * one of the companion's type numbers, onCreateViewHolder builds the holder for that number, and
 * onBindViewHolder dispatches on the holder's class and casts the item back. Every tap goes
 * through the nullable view model, so with a null view model the rows still render but taps do
 * nothing.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testseries.explore.ExploreItemDiffCallback
import app.testseries.explore2.StateTestSeriesExploreViewModel
import app.testseries.ui.PopularTestSeriesViewHolder
import app.testseries.ui2.SectionTitleViewHolder
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import enrolled.EnrolledTestsViewHolder
import mivivo.stateTestSeries.models.ItemHeader
import testseries.category.ListOfTitleCountFilterViewHolder

/**
 * The rows of a state's test series page and of its search: section headings, the enrolled test
 * series, the row of exam filters and the popular test series. Taps go to the view model: a
 * heading's "view all" to onTypeSelected, an enrolled series to onPromptRequested, a filter to
 * onFilterChanged and a popular series to onTestSeriesSelected.
 */
class ExploreAdapter(
    private val viewModel: StateTestSeriesExploreViewModel?
) : ListAdapter<Any, RecyclerView.ViewHolder>(ExploreItemDiffCallback()) {

    /**
     * Any class not listed gets type 0, which onCreateViewHolder answers with an
     * EmptyItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ItemHeader -> TYPE_HEADER
        is EnrolledTests -> TYPE_ENROLLED
        is ListOfTitleCountDescriptionTypeFilter -> TYPE_FILTERS
        is PopularTestSeries -> TYPE_POPULAR
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> SectionTitleViewHolder.create(parent.context, inflater, parent)
            TYPE_ENROLLED -> EnrolledTestsViewHolder.create(inflater, parent)
            TYPE_FILTERS -> ListOfTitleCountFilterViewHolder.create(inflater, parent)
            TYPE_POPULAR -> PopularTestSeriesViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    /**
     * The casts below hold because each holder class is created for exactly one item class in
     * getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SectionTitleViewHolder -> {
                val header = item as ItemHeader
                holder.bind(TestSeriesExploreSectionTitle(header.titleRes))
                // The listener is replaced on every bind, so a recycled holder drops the previous
                // header's type.
                holder.itemView.setOnClickListener { viewModel?.onTypeSelected(header.type) }
            }
            is EnrolledTestsViewHolder -> {
                // The enrolled row is bound with isSuper false and an empty goal id and title; the
                // callback ignores both of its arguments and asks for the prompt with the row's
                // context.
                holder.bind(item as EnrolledTests, isSuper = false, goalId = "", goalTitle = "") { _, _ ->
                    holder.itemView.context?.let { viewModel?.onPromptRequested(it) }
                }
            }
            is ListOfTitleCountFilterViewHolder -> holder.bind(item as ListOfTitleCountDescriptionTypeFilter, viewModel)
            is PopularTestSeriesViewHolder -> {
                val series = item as PopularTestSeries
                // The adapter position is written into the item itself, so the list object carries
                // the position it was last bound at.
                series.position = position
                // The same view model serves as both filter listener and click listener.
                holder.bind(series, filterListener = viewModel, listener = viewModel)
            }
        }
    }

    /**
     * The constants start at 1, leaving 0 for unrecognised items.
     */
    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_ENROLLED = 2
        private const val TYPE_FILTERS = 3
        private const val TYPE_POPULAR = 4
    }
}
