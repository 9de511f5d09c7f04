package app.obredex.landing

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.AppBannerData

/**
 * The stored user id is sent as the user for this banner request; the page type is fixed to
 * "super".
 */
suspend fun ObreDexLandingRepo.fetchSaleBanner(goalId: String): AppBannerData {
    val sessionId = AppPrefs.getUserId()
    return superCommonService.getAppBanner(
        url = "https://api.example/app/banners/",
        userId = sessionId,
        goalId = goalId,
        pageType = "super"
    )
}
