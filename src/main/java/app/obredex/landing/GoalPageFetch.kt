package app.obredex.landing

/**
 * checkBu is always true here, and the repo's shareText goes along.
 */
suspend fun ObreDexLandingRepo.goalPageFetch(goalId: String) = superCommonService.getGoalById(goalId, shareText, checkBu = true)
