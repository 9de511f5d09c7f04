/*
 * Loads one weekly leaderboard page by wrapping the token in a request bundle and requesting the
 * page at the offset the repository reports at call time.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.analytics.api.WeeklyLeaderboardData
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

suspend fun GalraVelDashboardRepo.LeaderboardDataLoader(token: String): BaseResponse<WeeklyLeaderboardData> {
    val bundle = SuperRequestBundle(token)
    val offset: Int = getLeaderboardOffset()
    return getLeaderboardPage(bundle, offset)
}
