/*
 * Fetches a goal's master classes for one series tag with the repo's ongoingSeriesQuery fields,
 * either as an extension or through a holder class.
 */
package app.obredex.landing

import java.util.ArrayList
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel

/**
 * Only the first tag is sent, here and in fetch, so an empty tag list throws
 * IndexOutOfBoundsException.
 */
suspend fun ObreDexLandingRepo.ongoingSeriesFetch(goalId: String, masterClassSeriesTags: ArrayList<String>) = landingPageService.getMasterClassesForGoal(goalId, masterClassSeriesTags[0], ongoingSeriesQuery())

class OngoingSeriesFetch(
    val repo: ObreDexLandingRepo,
    val goalTitle: String,
    val masterClassSeriesTags: ArrayList<String>
) {
    suspend fun fetch(): OngoingSeriesModel? {
        return repo.landingPageService.getMasterClassesForGoal(
            goalTitle,
            masterClassSeriesTags[0],
            repo.ongoingSeriesQuery()
        )
    }
}
