package app.liveclass.polling

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.jaltetia.liveclasspolling.databinding.ItemQuestionLeaderboardBinding

/** A fastest correct answerer of one poll question: picture, name and time taken. */
class QuestionLeaderboardViewHolder(
    private val binding: ItemQuestionLeaderboardBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(ranker: Ranker) {
        RankerBinder.bindNameAndImage(ranker, binding.rankerNameTv, binding.rankerIv)
        binding.rankerTimeTv.text = RankerBinder.timeText(ranker)
    }
}
