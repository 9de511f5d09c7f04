/*
 * Builds a video link by putting videoId in place of the {videoId} placeholder, appends it to a
 * localized lead-in string, and hands that text, with a localized title, to CommonUtils.shareText.
 */
package video.share

import android.content.Context
import com.dornerio.tbapp.resource_module.R
import app.share.CommonUtils

class VideoShare {

    companion object VideoShareCompanion {
        fun shareVideo(context: Context, videoId: String) {

            val link = "https://app.example/videos/{videoId}".replace("{videoId}", videoId, true)
            val description =
                context.getString(R.string.video_share_link) + link
            CommonUtils.shareText(
                context,
                context.getString(R.string.share_video),
                description
            )
        }
    }
}
