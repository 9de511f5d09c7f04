/*
 * Reports every pair of Rankers as different items with different contents. DiffUtil therefore
 * turns any new list into removals plus insertions, never moves or in-place changes.
 */
package app.liveclass.polling

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

class ClassRankerDiffCallback : DiffUtil.ItemCallback<Ranker>() {

    override fun areItemsTheSame(oldItem: Ranker, newItem: Ranker): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Ranker, newItem: Ranker): Boolean {
        return false
    }
}
