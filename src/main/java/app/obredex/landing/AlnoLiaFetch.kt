package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

/**
 * The goal's subscriptions, through the goal page repo.
 */
suspend fun ObreDexLandingRepo.alnoLiaFetch(goalId: String) = goalRepo.getGoalSubscriptions(goalId = goalId)

class AlnoLiaFetch(val repo: ObreDexLandingRepo, val goalId: String) {
    suspend fun fetch(): GoalSubscriptionsResponse? {
        // Goes through the goal page repository, so every subscription of the goal is returned.
        return repo.goalRepo.getGoalSubscriptions(goalId = goalId)
    }
}
