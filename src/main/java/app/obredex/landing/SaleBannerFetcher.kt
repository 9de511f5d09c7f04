/*
 * Requests the super page banner for a goal from the common service, passing the stored user id as
 * sid; the class and the repo extension make the same call.
 */
package app.obredex.landing

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.AppBannerData

class SaleBannerFetcher(private val repo: ObreDexLandingRepo, private val goalId: String) {
    suspend operator fun invoke(): AppBannerData = repo.superCommonService.getAppBanner("https://api.example/app/banners/", AppPrefs.getUserId(), goalId, "super")


}

suspend fun ObreDexLandingRepo.fetchSaleBanner(goalId: String): AppBannerData {
    val sessionId = AppPrefs.getUserId()
    return superCommonService.getAppBanner(
        url = "https://api.example/app/banners/",
        sid = sessionId,
        goalId = goalId,
        page = "super"
    )
}
