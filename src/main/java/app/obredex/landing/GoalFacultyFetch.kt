package app.obredex.landing

/**
 * Returns at most ten faculty from offset zero, filtered by goalSlug.
 */
suspend fun ObreDexLandingRepo.goalFacultyFetch(goalId: String) = superCommonService.getGoalFaculty(goalId, query = "allFaculty", skip = 0, limit = 10, startsWith = goalSlug)
