package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

/**
 * The goal with the fields of the repo's goalDetailsQuery.
 */
suspend fun ObreDexLandingRepo.goalPageFetch(goalId: String) = superCommonService.getGoalPageData(goalId, goalDetailsQuery())

class GoalPageFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {
    suspend fun fetch(): GoalResponse? {
        // The goal title is the only input; the fields are the repo's goalDetailsQuery.
        return repo.superCommonService.getGoalPageData(
            goalTitle,
            repo.goalDetailsQuery()
        )
    }
}
