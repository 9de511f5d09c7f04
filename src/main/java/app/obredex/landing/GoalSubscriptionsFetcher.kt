package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

class GoalSubscriptionsFetcher(private val repo: ObreDexLandingRepo, private val goalId: String) {
    suspend operator fun invoke(): GoalSubscriptionsResponse {
        // only the goal id is passed, the rest keep their defaults
        return (repo.goalRepo.getGoalSubscriptions(goalId))
    }
}

/**
 * The goal's subscriptions for this page.
 */
suspend fun ObreDexLandingRepo.fetchGoalSubscriptions(goalId: String): GoalSubscriptionsResponse {
    return goalRepo.getGoalSubscriptions(
        goalId = goalId
    )
}
