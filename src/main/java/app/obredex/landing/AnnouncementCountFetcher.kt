package app.obredex.landing

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse

internal class AnnouncementCountFetcher(
    private val repo: GalraVelDashboardRepo,
    private val goalId: String,
    private val type: String,
) {
    /**
     * Unlike AnnouncementsFetcher, this calls getGenAnnouncements and always passes true as the
     * third argument.
     */
    suspend operator fun invoke(): GetAnnouncementsResponse =
        GalraVelDashboardRepo.superCommonServiceOf(repo)
            .getGenAnnouncements(goalId, type, true)
}
