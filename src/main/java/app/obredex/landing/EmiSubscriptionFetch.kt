package app.obredex.landing

/**
 * The subscriptions fetched again for their EMI details.
 */
suspend fun ObreDexLandingRepo.emiSubscriptionFetch(goalId: String) = goalRepo.getGoalSubscriptions(goalId = goalId)
