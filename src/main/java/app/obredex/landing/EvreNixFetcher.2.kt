package app.obredex.landing

import com.dornerio.tbapp.analytics.RemoteConfigManager

suspend fun ObreDexLandingRepo.fetchEvreNix(goalId: String): List<Any>? {
    // The remote-config limit is truncated to an integer before use as the card count.
    val limit = RemoteConfigManager.getInstance().getGoalLandingV3EvreNixLimit().toInt()
    val response = landingState.getGoalCardsWithSubs(
        id = goalId,
        limit = limit,
        goalCoursesStartegy = "goalLandingPage"
    ).await()
    // Returns null when the response or its data is missing, not an empty list.
    return response?.data?.goalCards
}
