package com.dornerio.video_module.videoPlayer

import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject

/**
 * What the course video player plays: a stream [url] (or a YouTube/video id with [videoType] 2),
 * its size, start position and the progress the student already has. Times are in milliseconds,
 * [duration] as the server sends it.
 */
class VideoPlayerData @JvmOverloads constructor(
    var url: String? = null,
    var videoType: Int = TYPE_STREAM,
    var height: Int = 0,
    var width: Int = 0,
    var watchTime: Long = 0L,
    var isLive: Boolean = false,
    var duration: Long = 0L
) {
    var videoId: String = if (videoType == TYPE_YOUTUBE) url.orEmpty() else ""
    var isLiveNow: Boolean = isLive
    var type: String? = null
    var startPosition: Long = watchTime
    var skipDuration: Long = 0L
    var isDRMVod: Boolean = false
    var drmVodObject: DrmVodObject? = null
    var cachedIndex: Int = 0
    var pollTabIndex: Int = 0
    var totalDuration: Long = 0L
    var watchedDuration: Long = 0L
    var videoCategory: String? = null

    /** Set when the video plays from a downloaded file. */
    var offline: Boolean = false

    val youtubeId: String? get() = if (videoType == TYPE_YOUTUBE) videoId.ifEmpty { url.orEmpty() } else null

    fun isOffline(): Boolean = offline || url?.startsWith("file:") == true || url?.startsWith("/") == true

    companion object {
        const val TYPE_STREAM = 1
        const val TYPE_YOUTUBE = 2
    }
}
