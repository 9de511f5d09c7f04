/*
 * Tells the ListAdapter which entries are the same item and whether their content changed. Only
 * two types are ever matched as the same item. Every other pair counts as different, so such
 * entries are removed and reinserted on each submission rather than updated in place.
 */
package leaderboard.ui2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.analysis2.AttemptsChipsData
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem

class LeaderboardDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Any two AttemptsChipsData count as the same item regardless of content, as do any two
     * ReattemptTestCardItem.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return when {
            old is AttemptsChipsData && new is AttemptsChipsData -> true
            old is ReattemptTestCardItem && new is ReattemptTestCardItem -> true
            else -> false
        }
    }

    /**
     * DiffUtil calls this only after areItemsTheSame has returned true.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return when {
            old is AttemptsChipsData && new is AttemptsChipsData -> {
                // Converting to arrays lets contentEquals compare the elements pairwise, in order,
                // using equals.
                old.attemptsList.toTypedArray().contentEquals(new.attemptsList.toTypedArray())
            }
            old is ReattemptTestCardItem && new is ReattemptTestCardItem -> {
                old == new
            }
            else -> false
        }
    }
}
