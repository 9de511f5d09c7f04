/*
 * Renders a themed promo carousel and handles banner taps. A tap first records analytics through
 * trackDeeplinkClicked and postBannerClicked. It then opens content according to the banner type:
 * an in-app video lookup through the shared view model, a YouTube player dialog, or an activity
 * for the deeplink. A null banner is ignored, and exceptions thrown while opening content are
 * printed instead of propagated.
 */
package com.dornerio.tbapp.tb_super.landingScreenV3

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.runtime.Composable
import app.crm.GoalPromoPitchCarousel
import app.shared.YoutubeHelper
import com.dornerio.tbapp.models.tb_super.goalpage.PitchCarousel
import com.dornerio.video_module.youtube.YoutubePlayerDialogFragment
import theme.appTheme

@Composable
internal fun PitchCarouselBannerComposable(
    pitchCarousels: List<PitchCarousel>, fragment: ObreDexLandingV3_1Fragment
) {
    appTheme {
        GoalPromoPitchCarousel(
            bannerList = pitchCarousels
        ) { banner ->
            val it = banner ?: return@GoalPromoPitchCarousel
            val goalTitle = fragment.goalTitle
            val goalId = fragment.goalId
            // The empty-string fallback applies only to tracking; the final branch uses the
            // nullable value and does nothing when it is null.
            val deeplink = it.deeplink ?: ""
            val url = it.url
            fragment.trackDeeplinkClicked(
                courseID = goalId,
                courseName = goalTitle,
                deeplink,
                referrer = "ZalteTia Landing Page",
                url = url

            )

            // Sends two empty strings and the goalId; nothing is sent when getSharedViewModel
            // returns null.
            fragment.getSharedViewModel()?.postBannerClicked(
                "",
                "",
                fragment.goalId
            )
            // Only the type dispatch is inside the try; the tracking calls above are not covered.
            try {
                if (it.type == "TBVideo")  {

                    // Passes an empty string when lessonId is null, and the call's return value is
                    // not used here.
                    fragment.getSharedViewModel()
                        ?.getVideoIdFromLessonId(it.lessonId ?: "", fragment.goalId)

                }
                else if (it.type == "YTVideo"){
                    val youtubeHelper = YoutubeHelper()
                    // A null extraction result becomes an empty video id for the dialog.
                    val promoVideoId = youtubeHelper.extractVideoId(it.videoUrl ?: "")
                    val youTubePlayerDialogFragment =
                        YoutubePlayerDialogFragment.newInstance(promoVideoId ?: "")
                    youTubePlayerDialogFragment.show(
                        fragment.childFragmentManager,
                        "YoutubePlayerDialogFragment")
                }

                else {
                    it.deeplink?.let { deepLinkPath ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkPath))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        // setPackage limits resolution to this app's own activities, and
                        // resolveActivity checks whether one handles the link.
                        intent.setPackage(fragment.activity?.packageName)
                        val activities =
                            fragment.activity?.packageManager?.resolveActivity(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )
                        // If none resolves, a plain intent without the package or the NO_HISTORY
                        // flag is sent. If no app handles it, startActivity throws
                        // ActivityNotFoundException, which the catch below absorbs.
                        if (activities != null) {
                            fragment.activity?.startActivity(intent)
                        } else {
                            fragment.activity?.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(deepLinkPath)
                                )
                            )
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
