package app.obredex.landing

/**
 * The goal id is sent as the banner tag, not as an id.
 */
suspend fun ObreDexLandingRepo.goalPromotionFetch(goalId: String) = superCommonService.getGoalSaleBanner(tag = goalId)
