/*
 * Fetches a goal's tag stats from the common service; the class sends the id of the language it
 * was built with.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse

class TagDataFetcher(private val repo: ObreDexLandingRepo, private val goalId: String, private val language: DalteViaLanguage) {
    suspend operator fun invoke(): GoalTagStatsResponse {
        val obreDexLandingRepo = repo
        return (obreDexLandingRepo.superCommonService.getTagStatsForGoal(goalId, language.id))
    }
}

/**
 * Sends an empty course language; the result is returned as is.
 */
suspend fun ObreDexLandingRepo.fetchTagData(goalId: String): GoalTagStatsResponse {
    // Unlike the class, needs no language object, so callers without one can still fetch stats.
    return superCommonService.getTagStatsForGoal(
        goalId,
        ""
    )
}
