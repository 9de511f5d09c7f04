/*
 * Fetches the mentoring feedback form for the bundle's goal. The second argument is a fixed JSON
 * string that sets the showFeedback and sessionId fields to 1.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.brisaZo.Data
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

internal class MentorshipFeedbackFetcher(
    private val repo: GalraVelDashboardRepo,
    private val bundle: SuperRequestBundle,
) {
    suspend operator fun invoke(): BaseResponse<Data> =
        GalraVelDashboardRepo.superCommonServiceOf(repo)
            .getMentoringFeedbackForm(
                bundle.goalId,
                "{\"showFeedback\":1, \"sessionId\":1}",
            )
}
