/*
 * Loads one video by id, then related videos from its category, and publishes both through
 * LiveData for a screen to observe. loadVideos fetches the video, setVideoList fills the shared
 * items list and starts a related query for each VideoInfo, and appendRelatedVideos extends that
 * list and posts it again. Every subscription is kept as a dispose action in pendingRequests,
 * which is emptied on each new loadVideos and in onCleared.
 */
package app.videos

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.FreeVideoWatchedEventAttributes
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo
import com.dornerio.tbapp.repo.repositories.VideoRepository2
import com.dornerio.tbapp.resource_module.R
import app.analytics.events.FreeVideoWatchedEvent
import app.shared.YoutubeHelper
import app.recyclerview.adapters.RxSchedulers

@SuppressLint("CheckResult")
class VideoListViewModel(private val context: Context) : ViewModel() {
    private var videoRepository = VideoRepository2()
    private var dataMapper = YoutubeHelper()
    /**
     * Shared result list; it is assigned only in setVideoList, which always runs before
     * appendRelatedVideos can be reached.
     */
    private lateinit var items: ArrayList<Any>

    val youtubeUrlLiveData: MutableLiveData<String> = MutableLiveData<String>()
    val videosLiveData: MutableLiveData<ArrayList<Any>> = MutableLiveData<ArrayList<Any>>()
    val relatedVideosLiveData: MutableLiveData<ArrayList<Any>?> = MutableLiveData<ArrayList<Any>?>()
    val isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val errorLiveData: MutableLiveData<Throwable> = MutableLiveData<Throwable>()
    /**
     * Set by loadVideos and passed to the related-video queries together with the category.
     */
    private var currentVideoId: String = ""
    /**
     * Dispose actions for live subscriptions, kept under their own lock because related queries
     * are added from inside subscriber callbacks.
     */
    private val pendingRequests = ArrayList<() -> Unit>()

    private fun loadRelatedVideos(
        categoryId: String,
        examId: String
    ) {
        // examId is compared with the text "null", not a null reference, and that text selects the
        // category-only query.
        if (examId != "null") {
            val request = videoRepository.getVideosFromCategoryAndExam(categoryId, currentVideoId, examId)
                .subscribe({
                    appendRelatedVideos(it)
                }, {
                    errorLiveData.postValue(it)
                })
            trackRequest { request.dispose() }
        } else {
            val request = videoRepository.getVideosFromCategory(categoryId, currentVideoId)
                .subscribe({
                    appendRelatedVideos(it)
                }, {
                    errorLiveData.postValue(it)
                })
            trackRequest { request.dispose() }
        }
    }

    private fun setVideoList(videos: ArrayList<Any>?, examId: String) {
        items = ArrayList()

        if (videos != null) {
            items.addAll(videos)
        }
        // Posts the raw response, which may be null, before any related videos arrive.
        relatedVideosLiveData.postValue(videos)

        // Each VideoInfo starts its own related query; with several, the URL LiveData may keep
        // only the last posted value.
        videos?.forEach {
            if (it is VideoInfo) {
                youtubeUrlLiveData.postValue(it.youtubeUrl)
                loadRelatedVideos(it.categoryId, examId)
            }
        }
    }

    /**
     * Adds a header string and then the related videos to the same list, e.g. [v1] with related
     * [a, b] becomes [v1, header, a, b], while an empty result leaves [v1] but still posts it.
     */
    private fun appendRelatedVideos(otherVideos: ArrayList<Any>) {
        if (otherVideos.isNotEmpty()) {
            items.add(context.getString(R.string.next_videos))
            items.addAll(otherVideos)
        }

        videosLiveData.postValue(items)
    }

    fun trackFreeVideoWatched(videoId: String) {
        val freeVideoWatchedEventAttributes = FreeVideoWatchedEventAttributes()
        freeVideoWatchedEventAttributes.entityID = videoId
        freeVideoWatchedEventAttributes.screen = "Videos Module - Videos"
        // fetch extra attributes
        val target = videoRepository.targetTitle
        val entityName = videoRepository.videoName
        // Null repository values leave the event's default attributes untouched.
        if (target != null) {
            freeVideoWatchedEventAttributes.target = target
        }
        if (entityName != null) {
            freeVideoWatchedEventAttributes.entityName = entityName
            freeVideoWatchedEventAttributes.clickText = entityName
        }

        AnalyticsTracker.track(FreeVideoWatchedEvent(freeVideoWatchedEventAttributes), context)
    }

    fun loadVideos(videoId: String, examId: String) {
        currentVideoId = videoId
        // Cancels earlier requests so that results for a previous video cannot post after the
        // switch.
        disposePendingRequests()
        val request = videoRepository.getVideo(videoId)
            .subscribeOn(RxSchedulers.scheduler())
            ?.observeOn(RxSchedulers.scheduler())
            ?.subscribe({
                setVideoList(it, examId)
            }, {
                errorLiveData.postValue(it)
            })
        trackRequest { request?.dispose() }
    }

    override fun onCleared() {
        disposePendingRequests()
        super.onCleared()
    }

    /**
     * Stores the dispose action rather than the Disposable, so nullable and non-null subscriptions
     * share one list.
     */
    private fun trackRequest(dispose: () -> Unit) {
        synchronized(pendingRequests) { pendingRequests.add(dispose) }
    }

    /**
     * Runs each stored action and then empties the list, so a later call disposes nothing twice.
     */
    private fun disposePendingRequests() {
        synchronized(pendingRequests) {
            pendingRequests.forEach { it() }
            pendingRequests.clear()
        }
    }
}
