/*
 * Loads slug details for the fixed key "classes" from the dashboard service each time the instance
 * is invoked.
 */
package app.dashboard

import com.dornerio.tbapp.models.course.ClassesSlugDetails

class ClassesSlugDetailsFetcher(
    private val dashboardRepository: DashboardRepository
) {
    suspend operator fun invoke(): ClassesSlugDetails {
        return dashboardRepository.getDashboardService().getSlugDetails("classes")
    }
}
