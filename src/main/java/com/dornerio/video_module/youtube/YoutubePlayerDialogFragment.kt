/*
 * Shows a YouTube video in a full-screen dialog. newInstance stores the video id in the arguments,
 * and onViewCreated reads it back to initialize the player view, which is tied to the fragment
 * lifecycle. Once the player is initialized, a PlayerReadyListener loads or cues the video when
 * ready, and a fullscreen listener switches the activity's orientation and system chrome. Pressing
 * back in landscape restores portrait before dismissing, and both buttons simply dismiss.
 */
package com.dornerio.video_module.youtube

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.extensions.FragmentNavigator
import bindings.CustomGroupAdapter
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.base.FullscreenHelper
import com.dornerio.video_module.R

class YoutubePlayerDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; onViewCreated and initPlayer read it, so they depend on
     * onCreateView having run first.
     */
    lateinit var binding: CustomGroupAdapter

    companion object {
        /**
         * The id goes under the "VIDEO_ID" key, so it survives fragment recreation; onViewCreated
         * reads the same key.
         */
        fun newInstance(videoId: String) = YoutubePlayerDialogFragment().apply {
            this.arguments = Bundle().apply {
                putString("VIDEO_ID", videoId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme set here is the one onCreateDialog passes to the Dialog as `theme`.
        setStyle(STYLE_NORMAL, R.style.CustomDialogFragment)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                // In landscape the activity is first forced back to portrait, so closing does not
                // leave it rotated; in either orientation the dialog is then dismissed.
                if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity?.let {
                        FragmentNavigator.setOrientation(it, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    }
                    dismiss()
                } else {
                    dismiss()
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.youtubeplayer_dialog_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; matching the parent on both
        // axes makes the dialog fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an id the player is never initialized, but the buttons below are still wired.
        arguments?.getString("VIDEO_ID")?.let {
            initPlayer(it)
        }
        binding.closeButton?.setOnClickListener {
            onCloseButtonClick(it)
        }

        binding.dismissButton?.setOnClickListener {
            onDismissButtonClick(it)
        }
    }

    private fun setupFullScreenListener() {
        // requireActivity throws if the fragment is no longer attached.
        val fullscreenHelper = FullscreenHelper(requireActivity())
        // The player view is looked up by id; if none is found, no fullscreen listener is
        // registered.
        view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)
            ?.addFullScreenListener(object: YouTubePlayerFullScreenListener{
                override fun onYouTubePlayerEnterFullScreen() {
                    activity?.let {
                        it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        fullscreenHelper.hideChrome()
                    }
                }

                override fun onYouTubePlayerExitFullScreen() {
                    activity?.let {
                        it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        fullscreenHelper.showChrome()
                    }
                }
            })
    }

    private fun initPlayer(videoId: String) {
        // Observing the lifecycle lets the player view react to the fragment's lifecycle events.
        lifecycle.addObserver(binding.youTubePlayerView)
        binding.youTubePlayerView.initialize({
            onPlayerInitialized(videoId, it)
        }, true)

        // The built-in fullscreen and YouTube buttons are hidden in the player UI.
        binding.youTubePlayerView.playerUIController.showFullscreenButton(false)
        binding.youTubePlayerView.playerUIController.showYouTubeButton(false)
    }

    private fun onPlayerInitialized(videoId: String, youTubePlayer: YouTubePlayer) {
        // The first load happens in the listener's onReady. The fullscreen listener is set up only
        // after the player has initialized.
        youTubePlayer.addListener(PlayerReadyListener(this, youTubePlayer, videoId))
        setupFullScreenListener()
    }

    private fun loadOrCueVideo(player: YouTubePlayer, videoId: String) {
        // Example: if the dialog is resumed when the player becomes ready, loadVideo starts
        // playback at 0 seconds; otherwise cueVideo only prepares the video at 0 without playing
        // it.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            player.loadVideo(videoId, 0f)
        } else {
            player.cueVideo(videoId, 0f)
        }
    }

    private fun onCloseButtonClick(view: View?) {
        dismiss()
    }

    private fun onDismissButtonClick(view: View?) {
        dismiss()
    }

    // Loads or cues the video once the player is ready, and once more after the first player error.
    class PlayerReadyListener(private val fragment: YoutubePlayerDialogFragment, private val player: YouTubePlayer, private val videoId: String): AbstractYouTubePlayerListener() {
        /**
         * The flag is never reset, so each listener retries at most once; a second error returns
         * early.
         */
        private var retriedAfterError = false

        /**
         * After the first player error the same video is loaded or cued again with the same
         * resumed-state rule.
         */
        override fun onError(error: PlayerConstants.PlayerError) {
            super.onError(error)
            if (retriedAfterError) return
            retriedAfterError = true
            fragment.loadOrCueVideo(player, videoId)
        }

        override fun onReady() {
            // The fragment's lifecycle state at the moment the player is ready decides between
            // load and cue.
            fragment.loadOrCueVideo(player, videoId)
        }
    }
}
