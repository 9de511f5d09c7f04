/*
 * Loads classes for the goal ID given at construction through the super common service, passing an
 * empty string, true and 2 as fixed arguments.
 */
package app.dashboard

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

class RecentlyViewedCoursesFetcher(
    private val dashboardRepository: DashboardRepository,
    private val goalId: String
) {
    suspend operator fun invoke(): MyClassesResponse {
        return dashboardRepository
            .getSuperCommonService()
            .getToastClasses(goalId, "", true, 2)
    }
}
