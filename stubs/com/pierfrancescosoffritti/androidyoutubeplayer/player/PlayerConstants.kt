// Adapter: the player states and errors of the older android-youtube-player API, read from the served 12.1.0 player (package ...core.player).
package com.pierfrancescosoffritti.androidyoutubeplayer.player

object PlayerConstants {
    enum class PlayerState { UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED }

    enum class PlayerError { UNKNOWN, INVALID_PARAMETER_IN_REQUEST, HTML_5_PLAYER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER }
}
