/*
 * Asks the live coaching helper for subjects by wrapping the group ID stored in AppPrefs in a
 * LandingScreenRequest.
 */
package app.dashboard

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse

class PracticeSubjectsFetcher(
    private val dashboardRepository: DashboardRepository,
    private val currentGoalId: String
) {
    /**
     * Fetches the subjects for the stored study-tab group; null when the request fails.
     */
    suspend operator fun invoke(): BaseResponse<SubjectsResponse>? {
        // The group ID is read on every invoke, so a change to the stored group reaches the next
        // call without rebuilding this fetcher.
        return dashboardRepository.getLiveCoachingHelper().getSubjects(
            LandingScreenRequest(
                groupId = AppPrefs.getGalveVanGroupID()
            )
        )
    }
}
