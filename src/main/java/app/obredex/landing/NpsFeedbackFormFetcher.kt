package app.obredex.landing

import com.dornerio.tbapp.models.nps.NPSFeedbackForm

internal class NpsFeedbackFormFetcher(
    private val repo: GalraVelDashboardRepo,
) {
    /**
     * Goes through repo.npsRepo(), always with the fixed argument "npsSuper".
     */
    suspend operator fun invoke(): NPSFeedbackForm =
        repo.npsRepo().getNPSFeedbackForm("npsSuper")
}
