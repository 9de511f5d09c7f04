/*
 * Shows Ranker items as rows inflated from item_class_level_leaderboard through data binding, one
 * ClassLevelLeaderboardViewHolder per row. Its ClassRankerDiffCallback never reports two items as
 * the same, so each submitted list replaces every row instead of updating rows in place.
 */
package app.liveclass.polling

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaltetia.liveclasspolling.R
import com.jaltetia.liveclasspolling.databinding.ItemClassLevelLeaderboardBinding
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

class ClassLevelLeaderboardAdapter() :
    ListAdapter<Ranker, RecyclerView.ViewHolder>(ClassRankerDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ClassLevelLeaderboardViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemClassLevelLeaderboardBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_class_level_leaderboard, parent, false
        )
        return ClassLevelLeaderboardViewHolder(binding)
    }

}
