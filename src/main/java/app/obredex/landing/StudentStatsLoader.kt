/*
 * Fetches the user's stats through the post-purchase service, passing the tag and the repository's
 * stats query, and returns the wrapped response unchanged.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.analytics.api.UserSuperStatsData

suspend fun GalraVelDashboardRepo.StudentStatsLoader(apiTag: String):
        BaseResponse<UserSuperStatsData> {
    val api = superPostPurchaseServiceOf()

    var query = getStatsQuery()

    return api.getUserStats(apiTag, query)
}
