/*
 * Fetches an exam's details and builds its dashboard video list from three remote responses.
 * getVideosList starts the live, popular and category requests at the same time on ioDispatcher
 * and waits for all three. buildVideoList then merges them into one mixed-type list: a LiveVideo
 * block, a PopularVideo block, then each category. Each Video is turned into an Entity by copying
 * its fields, and fields that have no source get fixed defaults.
 */
package app.dashboard

import android.content.res.Resources

import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.examVideos.models.ExamVideoListReponse
import com.dornerio.tbapp.models.exam.examVideos.models.LiveVideo
import com.dornerio.tbapp.models.exam.examVideos.models.PopularVideo
import com.dornerio.tbapp.models.exam.liveVideosReponse.LiveVideoResponse
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.exam.videoCategoryResponse.VideoCategoryResponse
import com.dornerio.tbapp.models.ixbeVex.model.AspectRatio
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.ixbeVex.model.LearningType
import com.dornerio.tbapp.models.ixbeVex.model.Statistics
import com.dornerio.tbapp.network.BaseRepo

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ExamVideosListRepo(resource: Resources) : BaseRepo() {
    private val service = ExamRepository(resource)
    private val items = ArrayList<Any>()

    /**
     * Runs the remote details fetch on ioDispatcher and returns its response unchanged.
     */
    suspend fun getTargetDetails(targetId: String): ExamDetailsResponse = withContext(ioDispatcher) {
        service.getExamDetailsRemote(targetId)
    }

    /**
     * All three async calls start before any await, so the requests run concurrently. If one of
     * them throws, withContext cancels the others and rethrows the error to the caller.
     */
    suspend fun getVideosList(targetId: String) = withContext(ioDispatcher) {
        val liveVideosResponse =
            async { service.getLiveVideos(targetId) }
        val popularVideosResponse =
            async { service.getPopularVideos(targetId) }
        val videoCategoryResponse =
            async { service.getVideoCategories(targetId) }

        // The arguments are passed as popular, live, categories, which matches buildVideoList's
        // parameter order rather than the launch order above.
        buildVideoList(popularVideosResponse.await(), liveVideosResponse.await(), videoCategoryResponse.await())

    }

    private fun buildVideoList(
        popularVideosResponse: PopularVideosResponse,
        liveVideosResponse: LiveVideoResponse,
        videoCategoryResponse: VideoCategoryResponse
    ): ExamVideoListReponse {
        // Items go in this order: the live block, then the popular block, then one entry per
        // category. For example, 2 live videos, 0 popular videos and 3 categories give 4 items:
        // one LiveVideo holding 2 entities, followed by the 3 categories.
        val videoItems: ArrayList<Any> = arrayListOf()

        val liveEntities = arrayListOf<Entity>()
        val popularEntities = arrayListOf<Entity>()
        videoCategoryResponse.data.categories

        // Live data and videos are read without safe calls, so they must be non-null here. The
        // popular and category lists below use safe calls, and a null there simply adds nothing.
        liveVideosResponse.data.videos.forEach {
            if (liveVideosResponse.data.videos.isNotEmpty()) {
                liveEntities.add(
                    toLiveEntity(it)
                )
            }
        }
        // The live block is added only when there is at least one live video. It carries the
        // response-level curTime next to the entities.
        if (liveEntities.isNotEmpty())
            videoItems.add(LiveVideo(liveEntities,liveVideosResponse.curTime))



        popularVideosResponse.data?.videos?.forEach {
            popularEntities.add(
                toPopularEntity(it)
            )
        }
        // As with live videos, an empty or null popular list adds no PopularVideo entry at all.
        if (popularEntities.isNotEmpty())
            videoItems.add(PopularVideo(popularEntities, popularVideosResponse.curTime))


        // Categories are added as they are, not wrapped, so consumers must check each item's type.
        videoCategoryResponse.data.categories?.forEach {
            videoItems.add(it)
        }

        // The raw responses are returned with the list, so callers keep the fields that were not
        // copied into it.
        return ExamVideoListReponse(
            popularVideosResponse,
            liveVideosResponse,
            videoCategoryResponse,
            videoItems
        )
    }


    /**
     * Both id and videoId take _id, endTime takes availableTill, youtubeUrl repeats url, and
     * durationToShow is duration's toString. The aspect ratio, learning type, statistics, search
     * and state strings, index and progress get fixed defaults.
     */
    private fun toLiveEntity(liveVideo: Video): Entity {
        return Entity().apply {
            aspectRatio = AspectRatio()
            id = liveVideo._id
            name = liveVideo.name
            description = liveVideo.description
            courses = liveVideo.courses
            type = liveVideo.type
            embedChat = liveVideo.embedDisqus
            url = liveVideo.url
            videoId = liveVideo._id
            m3u8 = liveVideo.m3u8
            updatedOn = liveVideo.updatedOn
            createdOn = liveVideo.createdOn
            learningType = LearningType()
            note = null
            languages = liveVideo.languages
            availableFrom = liveVideo.availableFrom
            servesOn = liveVideo.servesOn
            className = liveVideo.isInClass
            resourceUrls = liveVideo.resourceUrls
            instructors = liveVideo.instructors
            startTime = liveVideo.startTime
            endTime = liveVideo.availableTill
            duration = liveVideo.duration
            hostingMedium = liveVideo.hostingMedium
            tags = liveVideo.tags
            statistics = Statistics()
            curTime = "  "
            searchPage = "  "
            searchId = "  "
            isLastItem = false
            index = 0
            durationToShow = liveVideo.duration.toString()
            state = "  "
            youtubeUrl = liveVideo.url
            watchProgress = 0L
        }
    }

    /**
     * Copies the same Video fields into the same Entity fields as toLiveEntity, so a change to one
     * mapping is not picked up by the other.
     */
    private fun toPopularEntity(popularVideo: Video): Entity {
        return Entity().apply {
            aspectRatio = AspectRatio()
            id = popularVideo._id
            name = popularVideo.name
            description = popularVideo.description
            courses = popularVideo.courses
            type = popularVideo.type
            embedChat = popularVideo.embedDisqus
            url = popularVideo.url
            videoId = popularVideo._id
            m3u8 = popularVideo.m3u8
            updatedOn = popularVideo.updatedOn
            createdOn = popularVideo.createdOn
            learningType = LearningType()
            note = null
            languages = popularVideo.languages
            availableFrom = popularVideo.availableFrom
            servesOn = popularVideo.servesOn
            className = popularVideo.isInClass
            resourceUrls = popularVideo.resourceUrls
            instructors = popularVideo.instructors
            startTime = popularVideo.startTime
            endTime = popularVideo.availableTill
            duration = popularVideo.duration
            hostingMedium = popularVideo.hostingMedium
            tags = popularVideo.tags
            statistics = Statistics()
            curTime = "  "
            searchPage = "  "
            searchId = "  "
            isLastItem = false
            index = 0
            durationToShow = popularVideo.duration.toString()
            state = "  "
            youtubeUrl = popularVideo.url
            watchProgress =
                0
        }
    }
}
