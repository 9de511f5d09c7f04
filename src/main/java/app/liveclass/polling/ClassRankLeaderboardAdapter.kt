/*
 * Lists Ranker items in one of two row layouts, and isClassTop picks which one when the adapter is
 * built. The layout resource id doubles as the view type, so getItemViewType and
 * onCreateViewHolder agree on which holder to create. onBindViewHolder then checks the holder's
 * class before binding. RankerDiffCallback never matches items, so a new list replaces all rows.
 */
package app.liveclass.polling

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaltetia.liveclasspolling.R
import com.jaltetia.liveclasspolling.databinding.ItemClassTopLeaderboardBinding
import com.jaltetia.liveclasspolling.databinding.ItemQuestionLeaderboardBinding
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

class ClassRankLeaderboardAdapter(private val ctx: Context,private val isClassTop: Boolean = false,private val isCompact:Boolean = false) : ListAdapter<Ranker, RecyclerView.ViewHolder>(RankerDiffCallback()) {

    /**
     * Every position gets the same type, since the choice depends only on isClassTop and never on
     * the item.
     */
    override fun getItemViewType(position: Int): Int {
        val rankerItem = getItem(position)
        return if (isClassTop) R.layout.item_class_top_leaderboard else R.layout.item_question_leaderboard
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if(holder is QuestionLeaderboardViewHolder) holder.bind(item)
        else if (holder is ClassTopLeaderboardViewHolder) holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if(viewType == R.layout.item_question_leaderboard) {
            val binding : ItemQuestionLeaderboardBinding = DataBindingUtil.inflate(inflater, R.layout.item_question_leaderboard, parent, false)
            // Both holders get ctx; only the class-top holder also gets isCompact.
            QuestionLeaderboardViewHolder(binding,ctx)
        } else if (viewType == R.layout.item_class_top_leaderboard) {
            val binding : ItemClassTopLeaderboardBinding = DataBindingUtil.inflate(inflater, R.layout.item_class_top_leaderboard, parent, false)
            ClassTopLeaderboardViewHolder(binding,ctx,isCompact)
        } else{
            null
        }!!
    }

}
