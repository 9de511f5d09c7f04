/*
 * Fetches goal data for the tag, using the repository's goal query, with the third argument always
 * passed as false.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

suspend fun GalraVelDashboardRepo.GoalResponseLoader(apiTag: String): GoalResponse {
    val apis = superCommonServiceOf()
    var query = goalQueryOf()

    return apis.getGoalData(apiTag, query, false)
}
