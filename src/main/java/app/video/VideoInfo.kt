package app.video

/**
 * What the course video screen learns about a video it is about to play: the module id, whether
 * it plays from a download (null when not known) and whether the downloaded copy may be played.
 */
data class VideoInfo(
    val id: String?,
    val status: Boolean?,
    val isEnabled: Boolean = false
)
