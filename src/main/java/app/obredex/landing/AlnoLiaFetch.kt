package app.obredex.landing

/**
 * Allows cached subscriptions and asks for sale information with them.
 */
suspend fun ObreDexLandingRepo.alnoLiaFetch(goalId: String) = analyticsRepository.getGoalSubscriptions(goalId = goalId, forceRefresh = false, checkSale = true)
