/*
 * Fetches announcements of type "goals" for the bundle's goal through the super common service.
 * Callers need only the bundle, not a separate goal id and type.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

internal class GoalAnnouncementsFetcher(
    private val repo: GalraVelDashboardRepo,
    private val bundle: SuperRequestBundle,
) {
    suspend operator fun invoke(): GetAnnouncementsResponse =
        GalraVelDashboardRepo.superCommonServiceOf(repo)
            .getSuperClassAnnouncements(
                bundle.goalId,
                "goals",
            )
}
