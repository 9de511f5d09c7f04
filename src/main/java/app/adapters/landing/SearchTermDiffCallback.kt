/*
 * Tells ListAdapter how to match and compare search rows: terms are matched by curTime and
 * compared by equality, no-term placeholders always match each other, and mixed or other types
 * never match.
 */
package app.adapters.landing

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.search.NoTermViewType
import com.dornerio.tbapp.models.search.SearchTerm

class SearchTermDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is SearchTerm && newItem is SearchTerm -> oldItem == newItem
            oldItem is NoTermViewType && newItem is NoTermViewType -> true
            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Two different terms that share one curTime are treated as the same row, so the row
            // is updated in place rather than removed and re-inserted.
            oldItem is SearchTerm && newItem is SearchTerm -> oldItem.curTime == newItem.curTime
            // No-term placeholders are always reported as the same item
            oldItem is NoTermViewType && newItem is NoTermViewType -> true
            else -> false
        }
    }
}
