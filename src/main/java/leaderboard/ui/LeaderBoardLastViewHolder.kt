/*
 * Binds one LeaderBoardRankItem into the item_leaderboard_last_item layout, filling rank, picture,
 * name and marks. Factory.create inflates the binding it needs.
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
import leaderboard.binding.ItemLeaderboardLastItemBinding

class LeaderBoardLastViewHolder(
    private val context: Context,
    private val binding: ItemLeaderboardLastItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LeaderBoardRankItem) {
        binding.rankTv.text = item.rank.toString()

        ImageLoader.loadImage(itemView.context, binding.userImageIv, ImageLoader.resolveUrl(item.dpUrl))
        binding.nameTv.text = StringUtils.shortenName(item.name)
        // A totalMarks of exactly -1f selects percentile text (marksSecured followed by %ile). Any
        // other value is printed after a slash with toInt, so 120.7f becomes 120.
        if (item.totalMarks == -1f) binding.marksTv.text =
            "${item.marksSecured} %ile" else binding.marksTv.text =
            "${item.marksSecured}/${item.totalMarks.toInt()}"
    }

    companion object Factory {
        /**
         * getLayoutId hands this id to create, which inflates it unattached because RecyclerView
         * adds the view to parent itself.
         */
        private val layoutRes = R.layout.item_leaderboard_last_item
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup):
                LeaderBoardLastViewHolder {
            val binding: ItemLeaderboardLastItemBinding = DataBindingUtil.inflate(
                inflater, getLayoutId(), parent, false)
            return LeaderBoardLastViewHolder(context, binding)
        }

        fun getLayoutId(): Int {
            return layoutRes
        }
    }
}
