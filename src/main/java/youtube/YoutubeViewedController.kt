package youtube

/**
 * Keeps the YouTube videos a list has shown as viewed, so a video row can tell whether it was
 * already opened in this session.
 */
class YoutubeViewedController {
    private val viewedVideoIds = mutableSetOf<String>()

    fun markViewed(videoId: String) {
        viewedVideoIds.add(videoId)
    }

    fun isViewed(videoId: String): Boolean = videoId in viewedVideoIds
}
