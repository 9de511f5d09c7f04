/*
 * Reads the VideoPlayerBundle extra, passes it to VideoPlayerViewModel.init and plays the
 * VideoPlayerData reported by the init status. The screen finishes on a missing bundle or an
 * error. Playback goes through a VideoPlayerManager that is paused in onPause and released in
 * onDestroy, and each play call replaces any earlier manager. The view model is told the start
 * time before init and the end time on destroy.
 */
package com.dornerio.video_module.commonVideo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.video_module.R
import video.viewmodel.VideoPlayerManager
import video.viewmodel.VideoPlayerViewModel
import video.viewmodel.VideoPlayerViewModelFactory

/**
 * Plays one video (a solution or discussion video, an instructor intro) described by the
 * "video_player_bundle" extra, with the ExoPlayer or YouTube player its hosting medium needs.
 * The watch session runs from "video_start_time" to the screen's end.
 */
class CommonVideoActivity : AppCompatActivity() {

    private lateinit var viewModel: VideoPlayerViewModel
    private var playerManager: VideoPlayerManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_video)
        // A missing EXTRA_VIDEO_NAME gives an empty title.
        findViewById<TextView>(R.id.common_video_title).text = intent.getStringExtra(EXTRA_VIDEO_NAME).orEmpty()

        @Suppress("DEPRECATION")
        val bundle = intent.extras?.get(EXTRA_BUNDLE) as? VideoPlayerBundle
        if (bundle == null) {
            finish()
            return
        }

        viewModel = ViewModelProvider(this, VideoPlayerViewModelFactory()).get(VideoPlayerViewModel::class.java)
        // Success whose data is not a VideoPlayerData is ignored, and Loading or any other state
        // does nothing.
        viewModel.getInitStatus().observe(this) { result ->
            when (result) {
                is RequestResult.Success -> (result.data as? VideoPlayerData)?.let { play(it) }
                is RequestResult.Error -> {
                    // An error with no message shows an empty toast before closing.
                    Toast.makeText(this, result.throwable.message ?: "", Toast.LENGTH_SHORT).show()
                    finish()
                }
                else -> Unit
            }
        }
        // Falls back to the current time when the extra is missing. openActivity sets it at
        // launch.
        viewModel.recordStartTime(intent.getLongExtra(EXTRA_START_TIME, System.currentTimeMillis()))
        viewModel.init(bundle)
    }

    @Suppress("DEPRECATION")
    private fun play(data: VideoPlayerData) {
        // Releasing first keeps a single player alive if Success is reported more than once.
        playerManager?.release()
        playerManager = VideoPlayerManager(findViewById(android.R.id.content), fragmentManager, data).also { it.play() }
    }

    override fun onPause() {
        super.onPause()
        playerManager?.pause()
    }

    override fun onDestroy() {
        playerManager?.release()
        playerManager = null
        // viewModel stays uninitialized when onCreate returned early for a missing bundle, and
        // then no end time is recorded.
        if (::viewModel.isInitialized) viewModel.recordEndTime(System.currentTimeMillis())
        super.onDestroy()
    }

    companion object {
        const val EXTRA_BUNDLE = "video_player_bundle"
        const val EXTRA_START_TIME = "video_start_time"
        const val EXTRA_VIDEO_ID = "video_id"
        const val EXTRA_VIDEO_NAME = "video_name"

        @JvmStatic
        fun openActivity(context: Context, videoPlayerBundle: VideoPlayerBundle) {
            val intent = Intent(context, CommonVideoActivity::class.java)
            intent.putExtra(EXTRA_BUNDLE, videoPlayerBundle)
            intent.putExtra(EXTRA_START_TIME, System.currentTimeMillis())
            context.startActivity(intent)
        }
    }
}
