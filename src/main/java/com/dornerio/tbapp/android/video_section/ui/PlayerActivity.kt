/*
 * Plays a single YouTube video in an embedded player view. launch puts the video ID in the intent
 * under "moduleId". onCreate binds the layout, and initPlayer reads that ID, ties the player view
 * to the activity lifecycle and starts player initialization. Once the player is initialized,
 * onPlayerInitialized registers a PlayerReadyListener, which calls back into loadOrCueVideo when
 * the player is ready, and then installs the full-screen listener. The window is flagged secure,
 * so its content is kept out of screenshots and non-secure displays.
 */
package com.dornerio.tbapp.android.video_section.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import app.analytics.events.ScreenViewEvent
import databinding.ActivityPlayerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.FullscreenHelper
import com.dornerio.tbapp.base.ui.activities.BaseActivity

open class PlayerActivity : BaseActivity() {

    private lateinit var binding: ActivityPlayerBinding

    private fun setupFullScreenListener() {
        val fullscreenHelper = FullscreenHelper(this)
        // Entering full screen forces landscape and hides the system chrome through the helper.
        // Exiting hands orientation back to the system and restores the chrome.
        binding.youtubePlayer?.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                fullscreenHelper.hideChrome()
            }

            override fun onYouTubePlayerExitFullScreen() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                fullscreenHelper.showChrome()
            }
        })
    }

    private fun initPlayer() {
        // A missing extra yields null here, and PlayerReadyListener then treats that as nothing to
        // play.
        val videoId = intent.getStringExtra("moduleId")
        lifecycle.addObserver(binding.youtubePlayer)
        binding.youtubePlayer.initialize({
            onPlayerInitialized(videoId, it)
        }, true)

        binding.youtubePlayer.playerUIController.showFullscreenButton(false)

        binding.youtubePlayer.playerUIController.showYouTubeButton(false)
        AnalyticsTracker.trackEvent(ScreenViewEvent("Videos Module - Videos"), this)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * Runs inside the initialization callback, so both listeners are attached only to a player
     * that already exists.
     */
    private fun onPlayerInitialized(
        videoId: String?,
        it: YouTubePlayer
    ) {
        it.addListener(PlayerReadyListener(videoId, this@PlayerActivity, it))
        setupFullScreenListener()
    }

    // Autoplay only while the screen is in the foreground, otherwise just cue the video
    fun loadOrCueVideo(
        it: YouTubePlayer,
        videoId: String
    ) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED)
            // Both calls start the video at 0 seconds.
            it.loadVideo(videoId, 0f)
        else
            it.cueVideo(videoId, 0f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before initPlayer, because that method reads the lateinit
        // property and would throw if it were unset.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        initPlayer()
    }

    companion object PlayerLauncher {
        fun launch(context: Context, videoId: String) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("moduleId", videoId)
            context.startActivity(intent)
        }
    }
}
