package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse

/**
 * Sends an empty version string; the result is returned as is.
 */
suspend fun ObreDexLandingRepo.fetchTagData(goalId: String): GoalTagStatsResponse {
    return superCommonService.getTagStatsForGoal(
        goalId = goalId,
        version = ""
    )
}
