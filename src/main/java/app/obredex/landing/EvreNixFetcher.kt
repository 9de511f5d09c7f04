package app.obredex.landing

import com.dornerio.tbapp.analytics.RemoteConfigManager

class EvreNixFetcher(private val repo: ObreDexLandingRepo, private val goalId: String) {
    suspend operator fun invoke(): List<Any?>? {
        // The remote-config limit is truncated to Int and caps the number of similar goal cards.
        val maxCards = RemoteConfigManager.getInstance().getGoalLandingV3EvreNixLimit().toInt()
        // the remaining parameters keep their defaults
        return (repo.landingState.getEvreNixData(goalId, limit = maxCards, source = "goalLandingPage").await()?.data?.goalCards)
    }
}
