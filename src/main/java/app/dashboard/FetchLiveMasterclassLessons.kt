/*
 * Fetches "live" masterclass lessons from the dashboard service; the other arguments are always
 * passed as true, 0 and 1.
 */
package app.dashboard

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons.MasterclassLessonsResponse

class FetchLiveMasterclassLessons(private val repo: DashboardRepository) {
    suspend operator fun invoke(): MasterclassLessonsResponse {
        return repo.getDashboardService().getMasterclassLessons("live", true,0,1)
    }
}
