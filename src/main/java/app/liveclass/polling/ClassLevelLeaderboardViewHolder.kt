package app.liveclass.polling

import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.jaltetia.liveclasspolling.databinding.ItemClassLevelLeaderboardBinding

/** A row of the class leaderboard: rank, picture, name, correct answers and time per question. */
class ClassLevelLeaderboardViewHolder(private val binding: ItemClassLevelLeaderboardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(ranker: Ranker) {
        binding.rankerRankTv.text = (ranker.rank ?: 0).toString()
        RankerBinder.bindNameAndImage(ranker, binding.rankerNameTv, binding.rankerIv)
        binding.rankerCorrectTv.text = RankerBinder.correctText(ranker)
        binding.rankerTimeTv.text = RankerBinder.timeText(ranker)
    }
}
