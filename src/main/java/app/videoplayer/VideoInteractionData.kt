package app.videoplayer

/** What a video belongs to, sent with the player's interaction analytics. */
data class VideoInteractionData(
    val courseId: String = "",
    val courseSlug: String? = null,
    val type: String? = null,
    val content: String = ""
)
