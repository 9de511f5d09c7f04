/*
 * Tells DiffUtil how to match old and new entries in a mixed list of section tests, test series,
 * attempted series and popular series. DiffUtil calls areContentsTheSame only for pairs that
 * areItemsTheSame has matched. Because areContentsTheSame always answers false, every matched
 * entry is reported as changed and its row is rebound.
 */
package testseries.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType

class TestSeriesDiffCallback : DiffUtil.ItemCallback<Any>() {

    // Contents never count as equal, so matching items are always rebound.
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Every branch returns false, including pairs of different types, so an unchanged
        // PopularTestSeries with the same id still gets its row rebound.
        return when (oldItem) {
            is TestSeriesSectionTest -> {
                when (newItem) {
                    is TestSeriesSectionTest -> {
                        false
                    }

                    else -> false
                }
            }

            is TestSeries -> {
                when (newItem) {
                    is TestSeries -> {
                        false
                    }

                    else -> false
                }
            }

            is AttemptedTestSeriesViewType -> {
                when (newItem) {
                    is AttemptedTestSeriesViewType -> {
                        false
                    }

                    else -> false
                }
            }

            is PopularTestSeries -> {
                when (newItem) {
                    is PopularTestSeries -> {
                        false
                    }
                    else -> false
                }
            }

            else -> false
        }
    }

    // Only attempted and popular series are compared by id; everything else counts as the same item.
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // A pair of different types, such as an old AttemptedTestSeriesViewType and a new
        // PopularTestSeries, also returns true. DiffUtil then treats it as one changed row rather
        // than a removal and an insertion.
        return when (oldItem) {
            is TestSeriesSectionTest -> {
                when (newItem) {
                    is TestSeriesSectionTest -> {
                        true
                    }

                    else -> true
                }
            }

            is TestSeries -> {
                when (newItem) {
                    is TestSeries -> {
                        true
                    }
                    else -> true
                }
            }

            is AttemptedTestSeriesViewType -> {
                when (newItem) {
                    is AttemptedTestSeriesViewType -> {
                        // Two attempted entries match only when their nested series details have
                        // the same id. With ids "a" and "b", DiffUtil removes the old row and
                        // inserts the new one.
                        oldItem.testSeries.details.id == newItem.testSeries.details.id
                    }
                    else -> true
                }
            }

            is PopularTestSeries -> {
                when (newItem) {
                    is PopularTestSeries -> {
                        // Popular series match on their own id, compared with ==.
                        oldItem.id == newItem.id
                    }
                    else -> true
                }
            }

            else -> true
        }
    }
}
