package app.obredex.landing

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse

internal class AnnouncementCountFetcher(
    private val repo: GalraVelDashboardRepo,
    private val goalId: String,
    private val type: String,
) {
    /**
     * Unlike AnnouncementsFetcher, this always passes true as the third argument, so only the
     * count is asked for.
     */
    suspend operator fun invoke(): GetAnnouncementsResponse =
        GalraVelDashboardRepo.superCommonServiceOf(repo)
            .getSuperClassAnnouncements(goalId, type, true)
}
