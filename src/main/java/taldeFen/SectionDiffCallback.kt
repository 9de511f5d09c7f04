/*
 * Diffs list items so that only two TestSeriesSectionTest items can match. Identity is decided by
 * id and contents by equals. Any other pair counts as different, so DiffUtil treats it as a
 * removal plus an insertion.
 */
package taldeFen

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

class SectionDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest)
                && (oldItem.id == newItem.id)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest)
                && (oldItem == newItem)
    }
}
