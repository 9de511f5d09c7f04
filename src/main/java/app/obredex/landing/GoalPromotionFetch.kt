package app.obredex.landing

/**
 * The promotion state of the goal.
 */
suspend fun ObreDexLandingRepo.goalPromotionFetch(goalId: String) = superCommonService.getGoalSaleBanner(goalId)
