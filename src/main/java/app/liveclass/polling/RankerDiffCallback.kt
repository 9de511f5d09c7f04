/*
 * Treats every old and new Ranker as unrelated, with different contents. DiffUtil then reports any
 * list update as removing all old rows and inserting the new ones.
 */
package app.liveclass.polling

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

class RankerDiffCallback : DiffUtil.ItemCallback<Ranker>() {

    override fun areItemsTheSame(oldItem: Ranker, newItem: Ranker): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Ranker, newItem: Ranker): Boolean {
        return false
    }
}
