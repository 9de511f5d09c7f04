/*
 * Binds one LeaderBoardRankItem into the item_leaderboard_first_last_item layout, showing rank,
 * picture, name and marks. Factory.create builds the holder with its binding.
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
import leaderboard.binding.ItemLeaderboardFirstLastItemBinding

class LeaderBoardFirstLastViewHolder(
    private val context: Context,
    private val binding: ItemLeaderboardFirstLastItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LeaderBoardRankItem) {
        binding.rankTv.text = item.rank.toString()

        ImageLoader.loadImage(itemView.context, binding.userImageIv, ImageLoader.resolveUrl(item.dpUrl))
        binding.nameTv.text = StringUtils.shortenName(item.name)
        // A totalMarks of exactly -1f switches to percentile text, which is marksSecured followed
        // by %ile. Any other total is truncated with toInt, so 99.9f displays as 99 after the
        // slash.
        if (item.totalMarks == -1f) binding.marksTv.text =
            "${item.marksSecured} %ile" else binding.marksTv.text =
            "${item.marksSecured}/${item.totalMarks.toInt()}"
    }

    companion object Factory {
        /**
         * getLayoutId returns this id, and create inflates it without attaching it to parent,
         * because RecyclerView attaches the view itself.
         */
        private val layoutRes = R.layout.item_leaderboard_first_last_item
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup):
                LeaderBoardFirstLastViewHolder {
            val binding: ItemLeaderboardFirstLastItemBinding = DataBindingUtil.inflate(
                inflater, getLayoutId(), parent, false)
            return LeaderBoardFirstLastViewHolder(context, binding)
        }

        fun getLayoutId(): Int {
            return layoutRes
        }
    }
}
