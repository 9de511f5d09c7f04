/*
 * Decides, for a RecyclerView diff, whether two list items are the same entry and whether their
 * shown content changed, across three model types. Each check matches on the pair of types and
 * compares the id field of that type. Only the year-wise test also compares status and unlock flag
 * for contents. Pairs of mixed or unknown types always count as different.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target

class TargetDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Target && newItem is Target) {
            oldItem.id == newItem.id
        } else if (oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test) {
            oldItem.id == newItem.id
        } else if (oldItem is com.dornerio.tbapp.models.common.Target && newItem is com.dornerio.tbapp.models.common.Target) {
            oldItem._id == newItem._id
        } else {
            // A false here makes DiffUtil treat the pair as a removal plus an insertion, not an
            // update.
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Target && newItem is Target) {
            // For these items, content equality is just id equality, so other fields changing
            // under the same id do not rebind the row.
            oldItem.id == newItem.id
        } else if (oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test) {
            // Unchanged only when id, status and unlock flag all match, so a status change with the
            // same id rebinds the row.
            oldItem.id == newItem.id && oldItem.status == newItem.status && oldItem.canUnlockTest == newItem.canUnlockTest
        } else if (oldItem is com.dornerio.tbapp.models.common.Target && newItem is com.dornerio.tbapp.models.common.Target) {
            oldItem._id == newItem._id
        } else {
            false
        }
    }
    }
