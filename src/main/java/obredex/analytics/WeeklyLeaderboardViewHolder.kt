/*
 * Hosts the weekly leaderboard Compose component inside a RecyclerView row. create inflates the
 * item_study_streak binding, and bind supplies the data, action listener and optional state
 * source.
 */
package obredex.analytics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.callbacks.LeaderboardStateSource
import app.analytics.callbacks.SimpleActionListener
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import databinding.ItemStudyStreakBinding
import theme.appTheme
import ui.leaderboard.WeeklyLeaderBoardComponent

class WeeklyLeaderboardViewHolder(
    private val binding: ItemStudyStreakBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutId = R.layout.item_study_streak
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): WeeklyLeaderboardViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            val binding = DataBindingUtil.inflate<ItemStudyStreakBinding>(
                inflater, layoutId, parent, false
            )
            return WeeklyLeaderboardViewHolder(binding)
        }
    }

    fun bind(
        data: WeeklyLeaderboardUiData,
        tabNavigationListener: SimpleActionListener,
        leaderboardStateSource: LeaderboardStateSource?,
    ) {
        // Content is set again on every bind, so a recycled holder drops the previous row's data,
        // and a null stateSource is passed through unchanged.
        binding.composeView.setContent {
            appTheme {
                WeeklyLeaderBoardComponent(
                    uiData = data,
                    onActionListener = tabNavigationListener,
                    stateSource = leaderboardStateSource
                )
            }
        }
    }

}
