/*
 * Fetches user stats for the bundle's goal through the post-purchase service taken from repo. It
 * passes the query from getStatsQuery(repo) as the projection and returns the wrapped response.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.analytics.api.UserSuperStatsData
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

internal class StudentStatsFetcher(
    private val repo: GalraVelDashboardRepo,
    private val bundle: SuperRequestBundle,
) {
    suspend operator fun invoke(): BaseResponse<UserSuperStatsData> =
        GalraVelDashboardRepo.superPostPurchaseServiceOf(repo)
            .getUserStats(
                goalId = bundle.goalId,
                projection = GalraVelDashboardRepo.getStatsQuery(repo),
            )
}
