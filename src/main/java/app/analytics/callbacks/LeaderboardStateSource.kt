package app.analytics.callbacks

import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import kotlinx.coroutines.flow.m0_2

/**
 * Contract a leaderboard screen reads its title, rows and loading state from, and sends refresh,
 * period and retry actions to.
 */
interface LeaderboardStateSource {
    val titleFlow: m0_2<String>
    val leaderboardItems: m0_2<java.util.ArrayList<LeaderboardUiData>?>

    fun observeLoading(): m0_2<Boolean>

    fun onRefresh()

    fun onPeriodChanged(period: Long)

    fun onRetry()

    fun setLoading(loading: Boolean)
}
