/*
 * Shows Ranker items as rows inflated from item_rank_class_level_leaderboard through data binding,
 * each bound by a ClassLevelRankViewHolder. Because ClassRankerDiffCallback never matches items, a
 * new list removes and reinserts every row rather than changing rows in place.
 */
package app.liveclass.polling

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaltetia.liveclasspolling.R
import com.jaltetia.liveclasspolling.databinding.ItemRankClassLevelLeaderboardBinding
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

class ClassLevelRankAdapter() :
    ListAdapter<Ranker, RecyclerView.ViewHolder>(ClassRankerDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ClassLevelRankViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemRankClassLevelLeaderboardBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_rank_class_level_leaderboard, parent, false
        )
        return ClassLevelRankViewHolder(binding)
    }

}
