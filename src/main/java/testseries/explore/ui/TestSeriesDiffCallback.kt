package testseries.explore.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import testseries.diff.TestSeriesItemDiffCallback

/**
 * Compares the mixed rows of the explore list; items of different types are never the same item,
 * and section titles are always the same item, with their contents compared by equality.
 */
class TestSeriesDiffCallback : DiffUtil.ItemCallback<Any>() {
    private val enrolledDiffer = TestSeriesItemDiffCallback()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PopularTestSeries && newItem is PopularTestSeries -> {
                oldItem.id == newItem.id
            }
            oldItem is EnrolledTests && newItem is EnrolledTests -> {
                // A shorter new list counts as a different item; otherwise only the old entries
                // are compared pairwise against the same positions in the new list.
                if (newItem.testSeries.size >= oldItem.testSeries.size) {
                    var same = true
                    for (i in oldItem.testSeries.indices) {
                        // Every pair must match; an empty old list gives true.
                        same = same && enrolledDiffer.areItemsTheSame(oldItem.testSeries[i], newItem.testSeries[i])
                    }
                    same
                } else {
                    false
                }
            }
            oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle -> {
                true
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PopularTestSeries && newItem is PopularTestSeries -> {
                oldItem == newItem
            }
            oldItem is EnrolledTests && newItem is EnrolledTests -> {
                // Element-wise equals over both lists in order, so a reordering or any added entry
                // counts as changed content.
                oldItem.testSeries.toTypedArray().contentEquals(newItem.testSeries.toTypedArray())
            }
            oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle -> {
                oldItem == newItem
            }
            else -> false
        }
    }
}
