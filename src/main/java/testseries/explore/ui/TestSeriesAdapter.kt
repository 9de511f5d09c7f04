/*
 * Paged RecyclerView adapter that shows a mixed list of section titles, popular test series and
 * enrolled-test rows. getItemViewType maps each item's class to a layout resource id.
 * onCreateViewHolder turns that id back into the matching holder, and onBindViewHolder casts the
 * item to the type its holder expects, so all three mappings must change together.
 * TestSeriesDiffCallback decides row identity and contents when the paged list updates.
 */
package testseries.explore.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testseries.ui.PopularTestSeriesViewHolder
import app.testseries.ui2.SectionTitleViewHolder
import enrolled.EnrolledTestsViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries

class TestSeriesAdapter(
    private val viewModel: TestSeriesExploreViewModel,
) : PagedListAdapter<Any, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {

    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Made public so TestSeriesItemDecoration can choose offsets by item type; it can return null,
     * which callers must handle.
     */
    public override fun getItem(position: Int): Any? {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Layout ids serve as view types, so each row type gets a distinct value without a
        // separate constant; any other item, or null, yields 0.
        return when {
            item is TestSeriesExploreSectionTitle -> {
                R.layout.item_test_series_section_title
            }
            item is PopularTestSeries -> {
                R.layout.item_your_exams
            }
            item is EnrolledTests -> {
                R.layout.item_enrolled_tests_layout
            }
            else -> 0
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is by holder type, and each cast holds only because getItemViewType chose that
        // holder from the same item's class.
        when (holder) {
            is SectionTitleViewHolder -> {
                holder.bind(item as TestSeriesExploreSectionTitle)
            }
            is PopularTestSeriesViewHolder -> {
                holder.bind(item as PopularTestSeries)
            }
            is EnrolledTestsViewHolder -> {
                // The click callback is deliberately empty, so taps on enrolled tests do nothing
                // here.
                // The explore page belongs to no goal, so no goal is passed.
                holder.bind(item as EnrolledTests, isSuper = false, goalId = "", goalTitle = "") { _, _ ->
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each branch must match a layout id returned by getItemViewType.
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.item_test_series_section_title -> {
                SectionTitleViewHolder.create(parent.context, inflater, parent)
            }
            R.layout.item_your_exams -> {
                PopularTestSeriesViewHolder.create(inflater, parent)
            }
            R.layout.item_enrolled_tests_layout -> {
                EnrolledTestsViewHolder.create(inflater, parent)
            }
            else -> null
        }
        // Throws NullPointerException when viewType matched no branch, for example 0 from
        // getItemViewType.
        return viewHolder!!
    }
}
