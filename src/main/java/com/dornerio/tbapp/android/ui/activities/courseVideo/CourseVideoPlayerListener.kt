/*
 * Forwards YouTube player callbacks to the course video fragment and its view models. Second ticks
 * and the duration are stored in the fragment's viewModel, and the ready and state handlers read
 * them back through currentSecond() and videoDuration(). Play and pause record start and end times
 * on videoModuleProgressViewModel, and buffering is reported with the fragment's session details.
 * When a video ends, the player is rewound and paused, and the fragment moves on.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

class CourseVideoPlayerListener internal constructor(
    private val fragment: CourseVideoFragment,
    private val player: YouTubePlayer,
    private val videoId: String
) : AbstractYouTubePlayerListener() {
    override fun onCurrentSecond(second: Float) {
        this.fragment.viewModel.updateCurrentSecond(second)
    }

    override fun onReady() {
        this.fragment.loadVideo(this.player, this.videoId)
        this.fragment.TAG
        // Content is shown only when no progress has been recorded; the second test also requires
        // the stored duration to be nonzero.
        if (this.fragment.viewModel.currentSecond() == 0f && this.fragment.viewModel.currentSecond() != this.fragment.viewModel.videoDuration()) {
            this.fragment.showVideoContent()
        }
    }

    override fun onStateChange(state: PlayerConstants.PlayerState) {
        when (state) {
            PlayerConstants.PlayerState.UNKNOWN -> {
                this.fragment.TAG
            }

            PlayerConstants.PlayerState.UNSTARTED -> {
                this.fragment.TAG
            }

            PlayerConstants.PlayerState.PLAYING -> {
                this.fragment.TAG
                // The overlay is hidden only while playback is past 0 and not at the stored
                // duration, e.g. second 12.5 of 300 hides it, while 0 or 300 leaves it.
                if (this.fragment.viewModel.currentSecond() > 0f && this.fragment.viewModel.currentSecond() != this.fragment.viewModel.videoDuration()) {
                    this.fragment.hideOverlayView()
                }
                // toLong truncates fractional seconds, so 12.9 is recorded as 12, and the paused
                // case does the same.
                this.fragment.videoModuleProgressViewModel.recordStartTime(this.fragment.viewModel.currentSecond().toLong())
            }

            PlayerConstants.PlayerState.PAUSED -> {
                this.fragment.TAG
                this.fragment.videoModuleProgressViewModel.recordEndTime(this.fragment.viewModel.currentSecond().toLong())
            }

            PlayerConstants.PlayerState.BUFFERING -> {
                this.fragment.TAG
                this.fragment.viewModel.onBuffering(
                    this.fragment.groupName,
                    this.fragment.getSessionTag(),
                    this.fragment.isLandScape,
                    this.fragment.isInstructorLoaded,
                    this.fragment.viewModel.currentSecond().toLong()
                )
            }

            PlayerConstants.PlayerState.VIDEO_CUED -> {
                this.fragment.TAG
            }

            PlayerConstants.PlayerState.ENDED -> {
                this.fragment.TAG
                // Seeking to 0 and pausing before proceedWithNext leaves the player stopped at the
                // start rather than at the end.
                this.player.seekTo(0f)
                this.player.pause()
                this.fragment.proceedWithNext()
            }
        }
    }

    override fun onVideoDuration(duration: Float) {
        this.fragment.viewModel.updateVideoDuration(duration)
        this.fragment.TAG
        val str: CharSequence = "loadVideo: onVideoDuration: " + duration
    }
}
