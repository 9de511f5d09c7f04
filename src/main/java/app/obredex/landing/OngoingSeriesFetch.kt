package app.obredex.landing

import java.util.ArrayList

/**
 * Only the first tag is sent; an empty list throws IndexOutOfBoundsException.
 */
suspend fun ObreDexLandingRepo.ongoingSeriesFetch(goalId: String, masterClassSeriesTags: ArrayList<String>) = landingPageService.getMasterClassesForGoalWithDefaults(goalId, masterClassSeriesTags[0], subtitle = subtitle)
