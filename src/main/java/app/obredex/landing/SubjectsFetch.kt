package app.obredex.landing

/**
 * The landing key comes from the repo, so every call shares it.
 */
suspend fun ObreDexLandingRepo.subjectsFetch(goalId: String) = landingPageService.getSubjectsWithDefaults(goalId = goalId, syriLinKey = syriLinKey)
