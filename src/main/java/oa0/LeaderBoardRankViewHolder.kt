package oa0

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.StringUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem

/**
 * A leaderboard row between the first and the last (LeaderBoardFirstViewHolder and
 * LeaderBoardLastViewHolder draw those): rank, picture, shortened name and marks.
 */
class LeaderBoardRankViewHolder(
    private val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val rankTv: TextView = itemView.findViewById(R.id.rankTv)
    private val userImageIv: ImageView = itemView.findViewById(R.id.userImageIv)
    private val nameTv: TextView = itemView.findViewById(R.id.nameTv)
    private val marksTv: TextView = itemView.findViewById(R.id.marksTv)

    fun bind(item: LeaderBoardRankItem) {
        rankTv.text = item.rank.toString()
        ImageLoader.loadImage(context, userImageIv, ImageLoader.resolveUrl(item.dpUrl))
        nameTv.text = StringUtils.shortenName(item.name)
        // A totalMarks of -1 marks a percentile score, as in the first and last rows.
        marksTv.text = if (item.totalMarks == -1f) "${item.marksSecured} %ile"
        else "${item.marksSecured}/${item.totalMarks.toInt()}"
    }

    companion object Factory {
        private val layoutRes = R.layout.item_leaderboard_rank_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LeaderBoardRankViewHolder =
            LeaderBoardRankViewHolder(context, inflater.inflate(layoutRes, parent, false))
    }
}
