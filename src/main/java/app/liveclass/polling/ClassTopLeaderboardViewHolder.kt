package app.liveclass.polling

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.jaltetia.liveclasspolling.databinding.ItemClassTopLeaderboardBinding

/**
 * One of the class's top rankers as a podium card: rank, picture, name and correct answers; the
 * compact card (landscape) leaves out the correct count.
 */
class ClassTopLeaderboardViewHolder(
    private val binding: ItemClassTopLeaderboardBinding,
    private val context: Context,
    private val isCompact: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(ranker: Ranker) {
        binding.rankerRankTv.text = "#${ranker.rank ?: "-"}"
        RankerBinder.bindNameAndImage(ranker, binding.rankerNameTv, binding.rankerIv)
        binding.rankerCorrectTv.text = RankerBinder.correctText(ranker)
        binding.rankerCorrectTv.visibility = if (isCompact) View.GONE else View.VISIBLE
    }
}
