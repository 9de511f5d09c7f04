/*
 * Holds one leaderboard info row. The Factory companion inflates it from its layout, and bind
 * fills it with the item's ready-made display text.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.analysis2.LeaderboardAttemptInfoData
import databinding.ItemLeaderboardAttemptInfoBinding

class LeaderboardAttemptInfoViewHolder(private val binding: ItemLeaderboardAttemptInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        val layoutId: Int = R.layout.item_leaderboard_attempt_info

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LeaderboardAttemptInfoViewHolder {
            // attachToParent is false because RecyclerView adds the view itself, and a view
            // attached here would already have a parent when RecyclerView adds it.
            val binding: ItemLeaderboardAttemptInfoBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return LeaderboardAttemptInfoViewHolder(binding)
        }
    }

    fun bind(item: LeaderboardAttemptInfoData) {
        // No formatting happens here; the text is shown exactly as the item stores it.
        binding.infoText.text = item.displayText
    }
}
