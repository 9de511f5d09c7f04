package app.coursevideo

import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.LessonEventAttributes
import app.api2.MasterclassCallbacks
import app.channel.AppHolder
import app.common.Event2
import app.goal.state.AppPrefs
import app.listeners.ExamRequestCallback
import app.listeners.LessonItemCallback
import app.listeners.ResourceLoadCallback
import app.video.VideoInfo
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import kotlinx.coroutines.launch

/**
 * Both repository parameters have defaults, so callers normally supply only resources and
 * CourseVideoRepo. The download repository is nullable, and every use of it is null-safe.
 */
class CourseVideoViewModel                 (
    private val resources: Resources,
    private val courseRepository2: CourseVideoRepo,
    private val feedbackRepository: BrisaZoRepository                  = BrisaZoRepository   (),
    private val courseRepository  : VideoDownloadRepo?                        = VideoDownloadRepo    ()
    ) : ViewModel(), MasterclassCallbacks, LessonItemCallback, ResourceLoadCallback, ExamRequestCallback {

    var isFullscreen         = false
    var courseModuleDetails  = null as CourseModuleDetailsData?
    private var isVideoIdEnabled   = false
    private var isCompleted        = false
    private var currentEntity      = null as Entity?
    private var courseId           = null as String?
    private var moduleId           = null as String?
    private var parentId           = null as String?
    private var lessonId           = null as String?
    private var parentType         = null as String?
    private val requestState              = MutableLiveData<RequestResult<Any>>()
    private val entityLiveData     = MutableLiveData<Entity>()
    private val videoPlayerData    = MutableLiveData<Event2<VideoPlayerData>>()
    private val messageLiveData    = MutableLiveData<Int>()
    private val actionLiveData     = MutableLiveData<Event2<VideoInfo>>()
    private val intLiveData        = MutableLiveData<Int>()
    private val preloadVideoEvent  = MutableLiveData<Event2<Boolean?>>()
    private val flagEvent          = MutableLiveData<Event2<Boolean>>()
    private var isFinishedOfScheduleData = MutableLiveData<Boolean>()
    private val pairLiveData       = MutableLiveData<Event2<Pair<String?, Boolean?>>>()
    private val lessonItemLiveData = MutableLiveData<MasterclassUILessonItem>()
    private val booleanEventLiveData = MutableLiveData<Event2<Boolean>>()
    private var genericData        = MutableLiveData<Any>()
    private var booleanEventData   = MutableLiveData<Event2<Boolean>>()
    private val subtitleLiveData   = MutableLiveData<String>()
    private val selectedEntityData = MutableLiveData<Entity>()
    private val objectEvent        = MutableLiveData<Event2<Any>>()
    private val liveEntityEvent    = MutableLiveData<Event2<Entity>>()
    private val stateEvent         = MutableLiveData<Event2<Boolean>>()
    private val nextActivityData   = MutableLiveData<NextActivity>()
    private val lessonEvent        = MutableLiveData<Event2<LessonEventAttributes>>()
    private val galveVanVideoResumedEvent = MutableLiveData<Event2<GalveVanVideoResumedEventAttributes>>()
    private val masterclassState   = MutableLiveData<RequestResult<Any>>()
    private val videoCompletedEvent = MutableLiveData<Event2<SelectVideoCompletedEventAttributes>>()
    private val zaltetiaEvent  = MutableLiveData<Event2<ZaltetiaVideoEventsAttributes>>()
    private val videoResumedEvent   = MutableLiveData<Event2<SelectVideoResumedEventAttributes>>()

    private val stringEvent = MutableLiveData<Event2<String>>()
    private val videoStartedEvent = MutableLiveData<Event2<SelectVideoStartedEventAttributes>>()
    private val errorEvent         = MutableLiveData<Event2<Throwable>>()

    fun getVideoCompletedEvent(): MutableLiveData<Event2<SelectVideoCompletedEventAttributes>> = videoCompletedEvent
    fun getVideoResumedEvent(): MutableLiveData<Event2<SelectVideoResumedEventAttributes>> = videoResumedEvent
    fun getStringEvent(): MutableLiveData<Event2<String>> = stringEvent
    fun getVideoStartedEvent(): MutableLiveData<Event2<SelectVideoStartedEventAttributes>> = videoStartedEvent
    fun getGenericData(): MutableLiveData<Any> = genericData
    fun getSelectedEntity(): MutableLiveData<Entity> = selectedEntityData
    fun getMasterclassState(): MutableLiveData<RequestResult<Any>> = masterclassState
    fun getScheduleCount(): MutableLiveData<Int> = intLiveData
    /**
     * Returns isCompleted, which is the same flag reported as the masterclass state.
     */
    fun isMasterclass(): Boolean = isCompleted

    /**
     * Posts the raw preloadVideo value, which may be null, only when preloading is explicitly off,
     * or when the language code is not 3 and AppHolder is not yet initialized; otherwise nothing
     * is emitted.
     */
    fun checkPlaybackEligibility() {
        val preloadVideo = courseRepository2.preloadVideo
        val languageCode = courseRepository2.languageCode
        if (preloadVideo == false || (languageCode != 3 && !AppHolder.isInitialized())) {
            preloadVideoEvent.setValue(Event2(preloadVideo))
        }
    }

    /**
     * Both the success and error branches call updateCourseModuleDetails, so a failed config
     * lookup never blocks the screen. When courseRepository is null, nothing is subscribed and the
     * details are never updated.
     */
    private fun checkVideoDownload(data: CourseModuleDetailsData) {
        courseRepository
            ?.getVideoDownloadConfig(data.entity.id)
            ?.subscribeOn(sy0.a_2.c())
            ?.observeOn(yx0.a_2.a())
            ?.subscribe(
                { updateCourseModuleDetails(data) },
                { updateCourseModuleDetails(data) }
            )
    }

    private fun postEntityStatus(entity: Entity?) {
        entity ?: return
        // Order matters here: a chat replay wins over live or broken playback, and a live or
        // broken entity routes to the live event only when it has a non-empty m3u8. Everything
        // else falls through to the plain boolean event.
        when {
            entity.hasChatReplay == true ->
                pairLiveData.postValue(Event2(Pair(entity.chatRoomId, entity.chatIsNotGeneratedYet ?: false)))
            (entity.isBrokenCurrently == true || entity.isLiveCurrently == true) && !entity.m3u8.isNullOrEmpty() ->
                liveEntityEvent.postValue(Event2(entity))
            else ->
                booleanEventLiveData.postValue(Event2(true))
        }
    }

    /**
     * Only configs whose moduleItemViewType is a ModuleItemViewType emit anything; any other type
     * posts no event at all.
     */
    private fun postDownloadedChatRoom(config: VideoDownloadConfig) {
        val moduleItemViewType = config.moduleItemViewType
        if (moduleItemViewType is ModuleItemViewType) {
            if (!TextUtils.isEmpty(moduleItemViewType.roomName)) {
                pairLiveData.setValue(Event2(Pair(moduleItemViewType.roomName, false)))
            } else {
                booleanEventLiveData.setValue(Event2(true))
            }
        }
    }

    /**
     * An unreleased entity goes to either the retry load or the reschedule/cancel check, depending
     * on the feature flag, and is then always routed by hours left as well.
     */
    private fun handleEntity(entity: Entity) {
        if (entity.isReleased) {
            onEntityUpdated(entity)
        } else {
            if (!courseRepository2.getFeatureConfig().isEnabled()) {
                loadEntityWithRetry(entity)
            } else {
                checkClassRescheduledOrCanceled(entity)
            }
            routeByHoursLeft(entity)
        }
    }

    private fun postVideoInfo(id: String, status: Boolean?, isEnabled: Boolean = false) {
        actionLiveData.setValue(Event2(VideoInfo(id, status, isEnabled)))
    }

    private fun loadVideo(entity: Entity) {
        // The hostingMedium match is case-sensitive, so only the exact value "Youtube" enables
        // extraction of the video id.
        isVideoIdEnabled = entity.hostingMedium == "Youtube"
        if (isVideoIdEnabled) {
            // The YouTube video id is the last path segment of the URL without its query
            val list = entity.url?.split("?")
            if (!list.isNullOrEmpty()) {
                val parts = list[0].split("/")
                if (parts.isNotEmpty()) {
                    entity.videoId = parts.last()
                }
            }
        }
        // Player data is built for every entity, not only YouTube ones, and always receives the
        // entity's m3u8, which may be null.
        videoPlayerData.setValue(Event2(buildVideoPlayerData(entity, entity.m3u8)))
    }

    /**
     * parentId is set to the course id here, so later calls that use parentId treat the course as
     * the parent. The ids are stored before the request starts, so they reflect the latest call
     * even if that call fails.
     */
    fun loadEntityDetails(courseID: String, moduleID: String, projection: String, lessonId: String) {
        this.moduleId = moduleID
        this.courseId = courseID
        this.lessonId = lessonId
        this.parentId = courseID
        viewModelScope.launch {
            // Any failure, including one thrown while handling the response, is reported as an
            // Error state instead of escaping the coroutine.
            try {
                getRequestState().setValue(RequestResult.Loading(""))
                val response = courseRepository2.getEntityDetails(courseID, moduleID, projection, lessonId)
                handleModuleDetails(response)
            } catch (e: Throwable) {
                getRequestState().setValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * The three flags are passed straight through to the repository. courseId is left as it was
     * set by any earlier call.
     */
    fun loadEntityDetailsForMc(
        moduleId: String,
        parentId: String,
        parentType: String,
        projection: String,
        lessonId: String,
        failClassId: Boolean,
        preserveProgress: Boolean,
        skipCache: Boolean
    ) {
        this.moduleId = moduleId
        this.parentType = parentType
        this.parentId = parentId
        this.lessonId = lessonId
        viewModelScope.launch {
            try {
                getRequestState().setValue(RequestResult.Loading(""))
                val response = courseRepository2.getEntityDetailsForMC(
                    moduleId, parentId, parentType, projection, lessonId,
                    failClassId, preserveProgress, skipCache
                )
                handleModuleDetails(response)
            } catch (e: Throwable) {
                getRequestState().setValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * hasCurrent takes priority over instanceFrom. The isNotEmpty check is redundant with the
     * equality test, so only "from_day_view" selects the next scheduled activity; every other case
     * uses nextActivity.
     */
    fun updateNextActivity(instanceFrom: String, isVideoEnded: Boolean, hasCurrent: Boolean, hasNext: Boolean) {
        when {
            hasCurrent -> {
                courseModuleDetails?.nextActivity?.let {
                    // This mutates the shared NextActivity held in courseModuleDetails before
                    // posting it, so the videoEnded flag persists on that object.
                    it.videoEnded = isVideoEnded
                    nextActivityData.postValue(it)
                }
            }
            instanceFrom.isNotEmpty() && instanceFrom == "from_day_view" -> {
                courseModuleDetails?.nextScheduledActivity?.let {
                    it.videoEnded = isVideoEnded
                    nextActivityData.postValue(it)
                }
            }
            else -> {
                courseModuleDetails?.nextActivity?.let {
                    it.videoEnded = isVideoEnded
                    nextActivityData.postValue(it)
                }
            }
        }
    }

    fun joinMasterclassSeries(join: Boolean, masterclassSeriesID: String) {
        viewModelScope.launch {
            // A null response or success == false is reported as an error whose message falls back
            // to an empty string.
            val response = courseRepository2.joinUnjoinMasterclassSeries(masterclassSeriesID, join, false)
            if (response != null && response.success) {
                masterclassState.setValue(RequestResult.Success(true))
            } else {
                masterclassState.setValue(RequestResult.Error(Exception(response?.message ?: "")))
            }
        }
    }

    fun getRequestState(): MutableLiveData<RequestResult<Any>> = requestState

    /**
     * Both the result and any error of the module update are ignored; nothing is posted to the UI.
     */
    fun updateLessonStatus(courseID: String, moduleId: String, status: String) {
        // The student id is read from AppPrefs at call time, not stored on the view model.
        val studentId = AppPrefs.getUserId()
        courseRepository2
            .observeModuleUpdate(courseID, studentId, status, moduleId)
            .subscribeOn(sy0.a_2.c())
            .observeOn(yx0.a_2.a())
            .subscribe(
                { },
                { }
            )
    }

    /**
     * A null activity is dropped silently rather than clearing the observed value.
     */
    fun postNextActivity(activity: NextActivity?) {
        activity?.let { nextActivityData.postValue(it) }
    }

    fun setStateEvent(value: Boolean) {
        stateEvent.setValue(Event2(value))
    }

    fun getFeedbacks(feedbackRequestParams: FeedbackRequestParams) {
        // When getFeedbacks returns null, no subscription is made and neither handler runs.
        feedbackRepository
            .getFeedbacks(feedbackRequestParams)
            ?.subscribeOn(sy0.a_2.c())
            ?.observeOn(yx0.a_2.a())
            ?.subscribe(
                { handleFeedbacks(it) },
                { handleError(it) }
            )
    }

    fun getBooleanEventData(): MutableLiveData<Event2<Boolean>> = booleanEventData
}
