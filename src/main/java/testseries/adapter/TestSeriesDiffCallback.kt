/*
 * Tells DiffUtil how to compare the adapter's untyped items when a new list is submitted. Both
 * checks compare only items of the same class and use the same fields for each class. For
 * TestSeries these are id, colour, free test count, tests attempted and name. For LatestTestSeries
 * they are id, free and paid counts, colour and icon.
 */
package testseries.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeries

class TestSeriesDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Identity here covers changing fields as well as id, so a new freeTestCount makes DiffUtil
     * treat the entry as a removal plus an insertion rather than an in-place update.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return if (old is TestSeries && new is TestSeries) {
            (old.id == new.id) &&
                (old.colourHex == new.colourHex) &&
                (old.freeTestCount == new.freeTestCount) &&
                (old.studentStats.testsAttempted == new.studentStats.testsAttempted) &&
                (old.name == new.name)
        } else if (old is LatestTestSeries && new is LatestTestSeries) {
            (old.id == new.id) &&
                (old.freeTestCount == new.freeTestCount) &&
                (old.paidTestCount == new.paidTestCount) &&
                (old.colourHex == new.colourHex) &&
                (old.icon == new.icon)
        } else {
            // Items of mixed or other types never count as the same item.
            false
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, and because the conditions
     * match, the typed branches return true for those pairs.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return if (old is TestSeries && new is TestSeries) {
            (old.id == new.id) &&
                (old.colourHex == new.colourHex) &&
                (old.freeTestCount == new.freeTestCount) &&
                (old.studentStats.testsAttempted == new.studentStats.testsAttempted) &&
                (old.name == new.name)
        } else if (old is LatestTestSeries && new is LatestTestSeries) {
            (old.id == new.id) &&
                (old.freeTestCount == new.freeTestCount) &&
                (old.paidTestCount == new.paidTestCount) &&
                (old.colourHex == new.colourHex) &&
                (old.icon == new.icon)
        } else {
            // Pairs of mixed types do not reach this point during a diff, because areItemsTheSame
            // rejects them first.
            true
        }
    }
}
