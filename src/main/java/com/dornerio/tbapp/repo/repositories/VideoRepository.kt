package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerData
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/**
 * Resolves what the common video player plays from the bundle it was opened with: a YouTube
 * video when the hosting medium is "Youtube", else the stream (the m3u8 url, or the plain url).
 */
class VideoRepository : BaseRepo() {

    suspend fun getVideoPlayerData(videoPlayerBundle: VideoPlayerBundle): VideoPlayerData =
        withContext(getIoDispatcher()) {
            if (videoPlayerBundle.hostingMedium == "Youtube" && !videoPlayerBundle.ytid.isNullOrEmpty()) {
                VideoPlayerData(VideoPlayerData.MEDIUM_YOUTUBE, youtudeId = videoPlayerBundle.ytid)
            } else {
                val streamUrl = videoPlayerBundle.m3u8?.takeIf { it.isNotEmpty() } ?: videoPlayerBundle.url
                VideoPlayerData(VideoPlayerData.MEDIUM_STREAM, url = streamUrl)
            }
        }
}
