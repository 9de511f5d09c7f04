/*
 * Fetches a goal's master class series through the landing page service with the repo's
 * ongoing-series query.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel

class MasterClassSeriesFetcher(private val repo: ObreDexLandingRepo, private val goalId: String, private val masterClassSeriesTags: ArrayList<String>) {
    suspend operator fun invoke(): OngoingSeriesModel {
        val landingPageService = repo.landingPageService
        // Only the first tag is used; an empty list throws.
        return (landingPageService.getMasterClassesForGoal(goalId, masterClassSeriesTags.get(0), repo.ongoingSeriesQuery()))
    }
}
