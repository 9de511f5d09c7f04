/*
 * Requests recent practice chapters for the group ID stored in AppPrefs through the notification
 * service.
 */
package app.dashboard

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse

class PracticeRecentChaptersFetcher(
    private val dashboardRepository: DashboardRepository
) {
    suspend operator fun invoke(): BaseResponse<ContinueChapterResponse>? {
         // With the safe call, invoke returns null and makes no request when
         // getNotificationService() returns null; the group ID is read from AppPrefs at each call,
         // not at construction.
         return dashboardRepository.getNotificationService()?.getRecentUserChapters(
            "",
            AppPrefs.getGalveVanGroupID(),
            "practice",
            "",
            0,
            2,
            "home"
        )
    }
}
