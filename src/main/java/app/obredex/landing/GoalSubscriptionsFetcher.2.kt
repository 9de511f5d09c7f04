package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

/**
 * Asks for subscriptions grouped together, with the exam flag always off for this page.
 */
suspend fun ObreDexLandingRepo.fetchGoalSubscriptions(goalId: String): GoalSubscriptionsResponse {
    return goalSubPageRepo.getGoalSubscriptions(
        id = goalId,
        exam = false,
        groupedSubs = true
    )
}
