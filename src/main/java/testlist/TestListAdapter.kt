/*
 * Shows the tests tab as a mixed list, where each item's class decides the kind of row it gets.
 * getItemViewType maps the four known item classes to the TYPE_ constants. onCreateViewHolder
 * builds the matching holder, and onBindViewHolder casts the item back to its class by checking
 * which holder it got. ExamItemDiffCallback compares each list handed to submitList. All test rows
 * share one SectionRepo and the view model, and "view all" rows call the view model with their row
 * type.
 */
package testlist

import analysis.ui.SectionRepo
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.examscreen.ExamItemDiffCallback
import app.examscreen2.ExamScreenViewModel
import app.testseries.toPopularTestSeries
import app.testseries.ui.PopularTestSeriesViewHolder
import app.testseries.ui2.SectionTitleViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.debounceClick
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import testseries.TestSeriesSectionViewHolder
import databinding.BottomNavBinding

/**
 * The tests tab of an exam screen, in the order the exam repository builds it: section titles, the
 * recommended and attempted tests, the exam's test series, and the "view all" rows that ask the
 * view model for the rest of their section. Tests open from [screen]; test series show the exam's
 * name.
 */
class TestListAdapter(
    private val context: Context,
    private val viewModel: ExamScreenViewModel,
    private val fragmentManager: FragmentManager,
    private val examId: String,
    private val screen: String,
    private val examName: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(ExamItemDiffCallback()) {

    /**
     * Built once per adapter and handed to every test holder, so all test rows fill in missing
     * test info from the same repo.
     */
    private val sectionRepo = SectionRepo(context.resources)

    /**
     * Any other item class gets 0, which onCreateViewHolder turns into an EmptyItemViewHolder that
     * is never bound.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TestSeriesExploreSectionTitle -> TYPE_TITLE
        is TestSeriesSectionTest -> TYPE_TEST
        is TestSeries -> TYPE_TEST_SERIES
        is ViewAllModel -> TYPE_VIEW_ALL
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> SectionTitleViewHolder.create(context, inflater, parent)
            // The trailing true makes the card compact, so it hides its info line when that text
            // is empty.
            TYPE_TEST -> TestSeriesSectionViewHolder.create(context, inflater, parent, viewModel, sectionRepo, true)
            TYPE_TEST_SERIES -> PopularTestSeriesViewHolder.create(inflater, parent)
            TYPE_VIEW_ALL -> ViewAllRowViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_view_all_full_width, parent, false)
            )
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast matches the holder's class, and that class came from the same item's view
        // type, so the cast holds. An EmptyItemViewHolder matches no branch and is left as
        // created.
        when (holder) {
            is SectionTitleViewHolder -> holder.bind(item as TestSeriesExploreSectionTitle)
            is TestSeriesSectionViewHolder -> holder.bind(item as TestSeriesSectionTest, screenName = screen)
            is PopularTestSeriesViewHolder -> holder.bind((item as TestSeries).toPopularTestSeries(), source = examName)
            is ViewAllRowViewHolder -> holder.bind(item as ViewAllModel)
        }
    }

    /** A "view all" row: puts the rest of its section (by the row's type) in its place. */
    private inner class ViewAllRowViewHolder(private val binding: BottomNavBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ViewAllModel) {
            // A null title falls back to the shared view_all string.
            binding.viewMoreBtn.text = item.title ?: context.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
            // The click reads item.type from this bind, so a recycled row asks for the section of
            // the item it shows now.
            binding.viewMoreBtn.debounceClick { viewModel.insertTestTabItems(item.type) }
        }
    }

    private companion object {
        const val TYPE_TITLE = 1
        const val TYPE_TEST = 2
        const val TYPE_TEST_SERIES = 3
        const val TYPE_VIEW_ALL = 4
    }
}
