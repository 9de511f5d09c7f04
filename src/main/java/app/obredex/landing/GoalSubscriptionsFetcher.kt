package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

class GoalSubscriptionsFetcher(private val repo: ObreDexLandingRepo, private val goalId: String) {
    suspend operator fun invoke(): GoalSubscriptionsResponse {
        val goalSubPageRepo = repo.goalSubPageRepo
        // only the goal id and the last flag are passed, the rest keep their defaults
        return (goalSubPageRepo.getGoalSubscriptions(goalId, isEmi = true))
    }
}
