/*
 * Fills the top-three row of the leaderboard from a LeaderBoardTop3Item. bind first hides all
 * three slots, then walks the item's list by index and shows one slot per entry. A list of one or
 * two entries therefore leaves the remaining slots hidden. Factory.create inflates
 * item_top3_leaderboard for this holder.
 */
package leaderboard.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.shared.StringUtils
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import leaderboard.binding.ItemTop3LeaderboardBinding

class LeaderBoardTop3ViewHolder(
    private val context: Context,
    private val binding: ItemTop3LeaderboardBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holders are recycled, so without hiding all slots first a shorter list would leave entries
     * from a previous bind visible.
     */
    private fun resetViews() {
        binding.firstContainer.visibility = View.GONE
        binding.secondContainer.visibility = View.GONE
        binding.thirdContainer.visibility = View.GONE
    }

    fun bind(item: LeaderBoardTop3Item) {
        resetViews()
        // An empty list skips the loop entirely, leaving the whole row blank after resetViews.
        for (i in item.list.indices) {
            // Index 0 fills the first slot, 1 the second, and every index from 2 upward the third.
            // With more than three entries each later one overwrites the third slot, so the last
            // entry is the one shown there.
            when (i) {
                0 -> {
                    ImageLoader.loadImage(itemView.context, binding.firstImageIv, ImageLoader.resolveUrl(item.list[i].dpUrl))
                    binding.firstNameTv.text = StringUtils.shortenName(item.list[i].name)
                    // A totalMarks of -1f selects percentile text. Otherwise the total is printed
                    // as a Float without truncation, so 100f appears as 100.0 after the slash,
                    // unlike the single-row holders that call toInt.
                    if (item.list[i].totalMarks == -1f)
                        binding.firstMarksTv.setText("${item.list[i].marksSecured} %ile")
                    else binding.firstMarksTv.setText("${item.list[i].marksSecured}/${item.list[i].totalMarks}")
                    binding.firstRankTv.text = item.list[i].rank.toString()
                    binding.firstContainer.visibility = View.VISIBLE
                }
                1 -> {
                    ImageLoader.loadImage(itemView.context, binding.secondImageIv, ImageLoader.resolveUrl(item.list[i].dpUrl))
                    binding.secondNameTv.text = StringUtils.shortenName(item.list[i].name)
                    if (item.list[i].totalMarks == -1f) binding.secondMarksTv.setText(
                        "${item.list[i].marksSecured} %ile"
                    ) else binding.secondMarksTv.setText(
                        "${item.list[i].marksSecured}/${item.list[i].totalMarks}"
                    )
                    binding.secondRankTv.text = item.list[i].rank.toString()
                    binding.secondContainer.visibility = View.VISIBLE
                }
                else -> {
                    ImageLoader.loadImage(itemView.context, binding.thirdImageIv, ImageLoader.resolveUrl(item.list[i].dpUrl))
                    binding.thirdNameTv.text = StringUtils.shortenName(item.list[i].name)
                    if (item.list[i].totalMarks == -1f) binding.thirdMarksTv.setText(
                        "${item.list[i].marksSecured} %ile"
                    ) else binding.thirdMarksTv.setText(
                        "${item.list[i].marksSecured}/${item.list[i].totalMarks}"
                    )
                    binding.thirdRankTv.text = item.list[i].rank.toString()
                    binding.thirdContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object Factory {
        /**
         * getLayoutId returns this id, and create inflates it unattached so RecyclerView can add
         * the view to parent itself.
         */
        private val layoutRes = R.layout.item_top3_leaderboard
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup):
                LeaderBoardTop3ViewHolder {
            val binding: ItemTop3LeaderboardBinding = DataBindingUtil.inflate(
                inflater, getLayoutId(), parent, false)
            return LeaderBoardTop3ViewHolder(context, binding)
        }

        fun getLayoutId(): Int {
            return layoutRes
        }
    }
}
