/*
 * Fetches videos through the VideoListApi Retrofit service and maps each response into an untyped
 * item list. getVideo turns one entity into a VideoInfo followed by its first instructor. As a
 * side effect it stores the video name and first target title in the public fields, which hold
 * values only after that mapping has run. The category calls return up to ten videos of the
 * requested category, leaving out the current one.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.VideoListApi
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.models.video.VideoResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class VideoRepository2 : BaseRepo() {
    private val videosService = getRetrofit().create(VideoListApi::class.java)
    private val maxVideos = 10

    var videoName: String? = null
    var targetTitle: String? = null

    /**
     * Overwrites the first instructor's courseFullBio with the entity description, so that object
     * is modified in place; returns null when there are no instructors.
     */
    private fun getVideoInstructor(data: Entity): Any? {
        var instructor: Any? = null
        if (!data.instructors.isNullOrEmpty()) {
            data.instructors?.get(0)?.apply {
                courseFullBio = data.description
            }
            instructor = data.instructors?.get(0) as Any
        }
        return instructor
    }

    /**
     * Holds zero to two items, VideoInfo first and then the instructor, each left out when its
     * builder returns null.
     */
    private fun buildVideoItems(videoResponse: VideoResponse): ArrayList<Any> {
        val items = ArrayList<Any>()
        buildVideoInfo(videoResponse.data)?.apply {
            items.add(this)
        }
        getVideoInstructor(videoResponse.data)?.apply {
            items.add(this)
        }
        return items
    }

    private fun buildVideoInfo(videoData: Entity): VideoInfo? {
        // Without a first tag id no VideoInfo is built, though videoName and targetTitle are still
        // updated below.
        val topicId = videoData.tags?.firstOrNull()?.id

        videoName = videoData.name
        if (!videoData.targets.isNullOrEmpty()) {
            targetTitle = videoData.targets[0].title
        }

        return topicId?.let {
            VideoInfo(
                    videoData.id,
                    videoData.statistics.viewCount,
                    videoData.name,
                    videoData.videoId,
                    topicId
            )
        }
    }

    /**
     * If currentId provided, get top 'maxVideos' videos excluding currentId from category
     *
     * If currentId not provided, get top 'maxVideos' videos from category
     */
    private fun collectRelatedVideos(videos: Videos, topicId: String, currentId: String): ArrayList<Any> {
        val filteredVideos = ArrayList<Any>()
        if (videos.data.videos.isNotEmpty()) {
            var counter = 0
            run outer@{
                // The category id is the key into the response map; if that key is absent, !!
                // throws and the Single emits an error. return@outer ends the loop once ten videos
                // are kept, e.g. when currentId is among the first eleven entries, ten are kept
                // from them.
                videos.data.videos[topicId]!!.forEach {
                    if (counter < maxVideos) {
                        if (it.id != currentId) {
                            // Kept videos are changed in place: each is stamped with the response
                            // curTime, then setDurationToShow and setYoutubeUrl run on it.
                            it.curTime = videos.curTime
                            it.setDurationToShow()
                            it.setYoutubeUrl()
                            filteredVideos.add(it)
                            counter++
                        }
                    } else
                        return@outer
                }
            }
        }
        return filteredVideos
    }

    /**
     * Given a video ID, return a list with the video info and its instructor
     */
    fun getVideo(videoId: String): Single<ArrayList<Any>> {
        return videosService.getVideoById(videoId)
                .map { buildVideoItems(it) }
    }

    fun getVideosFromCategory(categoryId: String, currentId: String): Single<ArrayList<Any>> {
        return videosService.getVideosFromCategory(categoryId)
                .map { collectRelatedVideos(it, categoryId, currentId) }
    }

    /**
     * The category id, not the exam id, is the map key used when filtering.
     */
    fun getVideosFromCategoryAndExam(categoryId: String, currentId: String, examId: String): Single<ArrayList<Any>> {
        return videosService.getVideosFromCategory(categoryId, examId)
                .map { collectRelatedVideos(it, categoryId, currentId) }
    }
}
