package app.shared

/** Reads the video id out of YouTube links (watch, share, embed and shorts forms). */
class YoutubeHelper {

    /** The 11-character id of the video that [url] points to, or null when it is not a YouTube link. */
    fun extractVideoId(url: String?): String? {
        if (url.isNullOrBlank()) return null
        return VIDEO_ID.find(url)?.groupValues?.get(1)
    }

    fun getVideoId(url: String?): String? = extractVideoId(url)

    private companion object {
        val VIDEO_ID = Regex("(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/)|youtu\\.be/)([\\w-]{11})")
    }
}
