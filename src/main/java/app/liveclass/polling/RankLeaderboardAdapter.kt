/*
 * Lists Ranker items in a single row layout chosen by isClassTop: rank-style class-top rows or
 * question leaderboard rows. Unlike the class adapters, both flags must be passed in. The layout
 * id is the view type, so onCreateViewHolder builds the matching holder, and onBindViewHolder
 * checks the holder's class before binding. RankerDiffCallback never matches items, so a new list
 * replaces every row.
 */
package app.liveclass.polling

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaltetia.liveclasspolling.R
import com.jaltetia.liveclasspolling.databinding.ItemQuestionLeaderboardBinding
import com.jaltetia.liveclasspolling.databinding.ItemRankClassTopLeaderboardBinding
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

class RankLeaderboardAdapter(private val ctx: Context,private val isClassTop: Boolean,private val isCompact:Boolean) : ListAdapter<Ranker, RecyclerView.ViewHolder>(RankerDiffCallback()) {

    /**
     * The type depends only on isClassTop, so every position in one adapter uses the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        val rankerItem = getItem(position)
        return if (isClassTop) R.layout.item_rank_class_top_leaderboard else R.layout.item_question_leaderboard
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if(holder is QuestionLeaderboardViewHolder) holder.bind(item)
        else if (holder is RankClassTopLeaderboardViewHolder) holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if(viewType == R.layout.item_question_leaderboard) {
            val binding : ItemQuestionLeaderboardBinding = DataBindingUtil.inflate(inflater, R.layout.item_question_leaderboard, parent, false)
            // The question holder takes only ctx; the class-top holder also takes isCompact.
            QuestionLeaderboardViewHolder(binding,ctx)
        } else if (viewType == R.layout.item_rank_class_top_leaderboard) {
            val binding : ItemRankClassTopLeaderboardBinding = DataBindingUtil.inflate(inflater, R.layout.item_rank_class_top_leaderboard, parent, false)
            RankClassTopLeaderboardViewHolder(binding,ctx,isCompact)
        } else{
            null
        }!!
    }

}
