/*
 * Fetches recently viewed faculty activities for the goal ID passed at construction, sending it as
 * the goalIds argument of the super common service call.
 */
package app.dashboard

import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultiesResponseData

class RecentlyViewedFacultiesFetcher(
    private val dashboardRepository: DashboardRepository,
    private val goalId: String
) {
    suspend operator fun invoke(): RecentlyViewedFacultiesResponseData {
        return dashboardRepository
            .getSuperCommonService()
            .getRecentlyViewedFacultyActivities(goalIds = goalId)
    }
}
