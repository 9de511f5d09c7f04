package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

class AlnoLiaFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {
    suspend fun fetch(): GoalSubscriptionsResponse? {
        // Goes through the analytics repository, with showAll set so that no subscription is
        // filtered out.
        return repo.getAnalyticsRepository().getSubscriptions(
            goalTitle = goalTitle,
            showAll = true
        )
    }
}
