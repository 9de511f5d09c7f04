/*
 * Fetches the student's current goal from the dashboard service; the bottom navigation loader runs
 * this concurrently with its component sequence request.
 */
package app.dashboard

import com.dornerio.tbapp.models.events.StudentCurrentGoalData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

internal class StudentCurrentGoalFetcher(
    private val repo: DashboardRepository,
) {
    suspend operator fun invoke(): BaseResponse<StudentCurrentGoalData> {
        return repo.getDashboardService().getStudentCurrentGoal()
    }
}
