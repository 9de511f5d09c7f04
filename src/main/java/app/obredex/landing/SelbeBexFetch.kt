package app.obredex.landing

/**
 * The summary request also carries the repo's goalSlug2, not just the goal id.
 */
suspend fun ObreDexLandingRepo.selbeBexFetch(goalId: String) = landingPageService.getSelbeBexSummary(goalId, goalSlug2)
