/*
 * Fetches one slug's details from the dashboard service, using the slug fixed at construction.
 */
package app.dashboard

import com.dornerio.tbapp.models.course.ClassesSlugDetails

class FetchClassesSlugDetails(private val repo: DashboardRepository, private val slug: String) {
    suspend operator fun invoke(): ClassesSlugDetails = repo.getDashboardService().getSlugDetails(slug)
}
