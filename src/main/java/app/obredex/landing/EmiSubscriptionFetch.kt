package app.obredex.landing

/**
 * EMI details are requested explicitly, unlike the plain subscription fetch.
 */
suspend fun ObreDexLandingRepo.emiSubscriptionFetch(goalId: String) = analyticsRepository.getGoalSubscriptions(goalId = goalId, fetchEmiDetails = true)
