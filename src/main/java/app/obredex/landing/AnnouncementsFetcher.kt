/*
 * Fetches announcements for a fixed goal and type through the super common service, passing only
 * those two arguments, whereas AnnouncementCountFetcher also passes true to ask for a count.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse

internal class AnnouncementsFetcher(
    private val repo: GalraVelDashboardRepo,
    private val goalId: String,
    private val type: String,
) {
    suspend operator fun invoke(): GetAnnouncementsResponse {
        val service = GalraVelDashboardRepo.superCommonServiceOf(repo)
        return service.getSuperClassAnnouncements(
            goalId,
            type,
        )
    }
}
