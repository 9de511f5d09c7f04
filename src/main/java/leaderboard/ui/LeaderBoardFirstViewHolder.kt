/*
 * Binds one LeaderBoardRankItem into the item_leaderboard_first_item layout, filling rank,
 * picture, name and marks. Factory.create supplies the inflated binding.
 */
package leaderboard.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.shared.StringUtils
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import leaderboard.binding.ItemLeaderboardFirstItemBinding

class LeaderBoardFirstViewHolder(
    private val context: Context,
    private val binding: ItemLeaderboardFirstItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LeaderBoardRankItem) {
        binding.rankTv.text = item.rank.toString()
        ImageLoader.loadImage(itemView.context, binding.userImageIv, ImageLoader.resolveUrl(item.dpUrl))
        binding.nameTv.text = StringUtils.shortenName(item.name)
        // Only a totalMarks of exactly -1f gives percentile text (marksSecured plus %ile).
        // Otherwise marks show over the total cut to an int, so 80.5f reads as 80.
        if (item.totalMarks == -1f) binding.marksTv.text =
            "${item.marksSecured} %ile" else binding.marksTv.text =
            "${item.marksSecured}/${item.totalMarks.toInt()}"
    }

    companion object Factory {
        /**
         * create inflates this id through getLayoutId and leaves attaching to parent to
         * RecyclerView, which adds the view itself.
         */
        private val layoutRes = R.layout.item_leaderboard_first_item
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup):
                LeaderBoardFirstViewHolder {
            val binding: ItemLeaderboardFirstItemBinding = DataBindingUtil.inflate(
                inflater, getLayoutId(), parent, false)
            return LeaderBoardFirstViewHolder(context, binding)
        }

        fun getLayoutId(): Int {
            return layoutRes
        }
    }
}
