package com.dornerio.tbapp.ca_module.model

import android.media.MediaPlayer

/** The one MediaPlayer that reads the news aloud, shared by the news screens. */
object MediaPlayerHandler {

    private var mediaPlayer: MediaPlayer? = null

    /** The shared player, made on first use or after a release. */
    @JvmStatic
    fun getMediaPlayer(): MediaPlayer = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }

    /** Stops and frees the shared player, if there is one. */
    @JvmStatic
    fun releaseMediaPlayer() {
        val player = mediaPlayer ?: return
        mediaPlayer = null
        try {
            if (player.isPlaying) player.stop()
        } catch (ignored: IllegalStateException) {
        }
        player.release()
    }
}
