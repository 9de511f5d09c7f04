/*
 * Each test launches a screen in two steps: launched runs the screen's own start helper on a bare
 * host activity and returns the intent it started, and open builds the target activity from that
 * intent and drains the main looper. The screens therefore get just the extras their helpers set.
 * Only the Retry test installs ServerAnswers, and it removes them in finally; the first exam test
 * installs none and expects the failure text.
 */
package com.dornerio.tbapp.video

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.WindowManager
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.android.video_section.ui.PlayerActivity
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.courses.shownTexts
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Playing videos: an exam video with its list (the server's failure shown), the video section's
// player (kept out of screenshots) and the common player of solution and discussion videos.
@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {

    /**
     * Returns Robolectric's next started intent of the host, the one the helper's startActivity
     * produced.
     */
    private fun launched(launch: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        return shadowOf(host).nextStartedActivity
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        // Idling runs the main-thread work the activity posted during setup, so the asserts see
        // its first state.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun examVideoReportsTheUnreachableServer() {
        val screen = open(VideoActivity::class.java, launched { VideoActivity.startWithExam(it, "video-1", "exam-1") })

        val failed = screen.getString(ResourceR.string.server_did_not_respond)
        val texts = shownTexts(screen, failed)
        assertTrue(texts.toString(), failed in texts)
        // Confirms that the exam helper stored the video id under "video_id".
        assertEquals("video-1", screen.intent.getStringExtra("video_id"))
    }

    // Its Retry, shown under the failure, asks for the video again.
    @Test
    fun examVideoThatCannotLoadShowsRetryWhichLoadsItAgain() {
        val server = com.dornerio.tbapp.network.ServerAnswers().install()
        try {
            val screen = open(VideoActivity::class.java, launched { VideoActivity.startWithExam(it, "video-1", "exam-1") })
            val retry = screen.getString(ResourceR.string.empty_state_retry)
            assertTrue(shownTexts(screen, retry).toString(), retry in shownTexts(screen, retry))
            // Calls naming video-1 before the tap; a later count above it proves Retry sent a new
            // request.
            val asked = server.calls.count { "video-1" in it }

            // Lists the view followed by all its descendants, depth first.
            fun all(v: android.view.View): List<android.view.View> =
                listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
            // single fails unless exactly one shown TextView carries the retry text, so a second
            // match would also fail the test.
            all(screen.window.decorView).filterIsInstance<android.widget.TextView>().single { it.isShown && it.text.toString() == retry }.performClick()
            com.dornerio.tbapp.courses.waitFor { server.calls.count { "video-1" in it } > asked }
            assertTrue(server.calls.toString(), server.calls.count { "video-1" in it } > asked)
        } finally {
            // Removing the answers even when an assert fails keeps them from reaching later tests.
            server.remove()
        }
    }

    @Test
    fun playerIsKeptOutOfScreenshots() {
        val screen = open(PlayerActivity::class.java, launched { PlayerActivity.launch(it, "yt-1") })

        // FLAG_SECURE in the window's flags keeps the window out of screenshots and non-secure
        // displays.
        assertTrue(screen.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    // The discussion video of a test analysis, as its row opens it; without a video the player closes.
    @Test
    fun commonPlayerShowsTheVideoNameOrClosesWithoutAVideo() {
        // The intent is built by hand with the extras a row sets, then run through a host like the
        // others.
        val discussion = launched {
            it.startActivity(Intent(it, CommonVideoActivity::class.java)
                .putExtra("video_player_bundle", VideoPlayerBundle("https://example.com/v.mp4", "Youtube", null, "yt-1"))
                .putExtra("video_start_time", System.currentTimeMillis())
                .putExtra("video_id", "v-1")
                .putExtra("video_name", "Percentages discussion"))
        }
        val playing = open(CommonVideoActivity::class.java, discussion)
        assertFalse(playing.isFinishing)
        assertTrue("Percentages discussion" in StartScreen.texts(playing.window.decorView))

        // Intent(discussion) copies the intent, so only the player bundle is missing and every
        // other extra stays the same.
        val empty = open(CommonVideoActivity::class.java, Intent(discussion).apply { removeExtra("video_player_bundle") })
        assertTrue(empty.isFinishing)
    }
}
