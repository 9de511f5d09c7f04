/*
 * A row is inflated through the shared factory's create from layoutRes, not attached to the
 * parent, and bind then fills it; RecyclerView binds the same holder again each time it reuses the
 * row for another item.
 */
package dashboard.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadUrlWithDefaults
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails

/**
 * One row of the select dashboard's class leaderboard (LeaderboardAdapter): rank, picture, name
 * and score. The student's own row (myStats) is highlighted.
 */
class ClassLeaderboardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        val factory = Factory()
    }

    /**
     * These views are non-null, so a layout that lacks one of these ids makes the holder fail when
     * it is built rather than later in bind.
     */
    private val rankTv: TextView = itemView.findViewById(R.id.leaderboardRankTv)
    private val userIv: ImageView = itemView.findViewById(R.id.leaderboardUserIv)
    private val nameTv: TextView = itemView.findViewById(R.id.leaderboardNameTv)
    private val scoreTv: TextView = itemView.findViewById(R.id.leaderboardScoreTv)

    fun bind(item: ClassLeaderboardItemDetails) {
        rankTv.text = item.rank
        nameTv.text = item.name
        scoreTv.text = item.score
        userIv.loadUrlWithDefaults(item.imageUrl, RequestOptions.circleCropTransform())
        // Set on every bind, either highlighted or transparent, so a reused row that showed the
        // student's own entry does not carry the colour over to another student.
        itemView.setBackgroundColor(
            if (item.myStats) ContextCompat.getColor(itemView.context, R.color.leaderboard_my_stats_bg)
            else android.graphics.Color.TRANSPARENT
        )
    }

    class Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ClassLeaderboardItemViewHolder =
            ClassLeaderboardItemViewHolder(inflater.inflate(layoutRes, parent, false))

        val layoutRes: Int
            get() = R.layout.item_select_dashboard_leaderboard_layout
    }
}
