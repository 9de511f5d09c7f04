/*
 * Requests the app banner for the stored user id and the goal.
 */
package app.obredex.landing

import app.goal.state.AppPrefs

suspend fun ObreDexLandingRepo.saleBannerFetch(goalId: String) = superCommonService.getAppBanner("https://api.example/app/banners/", AppPrefs.getUserId(), goalId, "super")
