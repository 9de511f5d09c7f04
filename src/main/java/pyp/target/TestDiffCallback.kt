/*
 * Item callback for DiffUtil over year-wise test items: any two tests count as the same row, and
 * the row changes when the two tests are not equal.
 */
package pyp.target

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse

class TestDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Items of any other class never match, so DiffUtil treats them as removed and inserted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
                && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
    }

    /**
     * Example: an old and a new test that differ in one field fail equals, so the row is rebound
     * in place.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (
            oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
            && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
        ) {
            oldItem == newItem

        } else {
            false
        }
    }
}
