/*
 * Asks the notification service for the most recent chapter practice for the given goal on the
 * home page, returning null when the repository provides no service.
 */
package app.dashboard

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse

internal class ContinueChapterFetcher(
    private val repo: DashboardRepository,
    private val currentGoalId: String,
) {
    suspend operator fun invoke(): BaseResponse<RecentChapterPracticeResponse>? {
        val api = repo.getNotificationService()
        return api?.getPracticeRecentChapter(
            subjectId = "",
            goalId = currentGoalId,
            pageType = "home",
        )
    }
}
