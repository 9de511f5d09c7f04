package app.analytics.callbacks

import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract a leaderboard screen reads its title, rows and loading state from, and sends refresh,
 * period and retry actions to.
 */
interface LeaderboardStateSource {
    val titleFlow: StateFlow<String>
    val leaderboardItems: StateFlow<java.util.ArrayList<LeaderboardUiData>?>

    fun observeLoading(): StateFlow<Boolean>

    fun onRefresh()

    fun onPeriodChanged(period: Long)

    fun onRetry()

    fun setLoading(loading: Boolean)

    /** The screen has appended the last batch of leaderboardItems; the next batch starts empty. */
    fun onMoreLeadersConsumed()

    /** Brings the top of the leaderboard back into view; [leaders] are the rows shown below it. */
    fun scrollToTop(leaders: List<LeaderboardUiData>)
}
