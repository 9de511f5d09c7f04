package app.coursevideo

import app.analytics.LessonEventAttributes
import app.analytics.OctoValueHolder
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoBufferEventAttributes
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseSearchSectionBinding
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import kotlinx.coroutines.launch
import app.listeners.ExamRequestCallback
import app.listeners.LessonItemCallback
import app.listeners.ResourceLoadCallback
import app.api2.MasterclassCallbacks
import app.masterclass.model.VideoLessonSeriesDetail
import app.common.Event2
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import vx0.*

class CourseVideoViewModel : ViewModel(),
        MasterclassCallbacks,
        LessonItemCallback,
        ResourceLoadCallback,
        ExamRequestCallback {

    private var playbackSpeed: Float = 1.0f

    private var savedPlaybackSpeed: Float = 1.0f

    private var isCompleted: Boolean = false

    private var isFullscreen: Boolean = false

    private var videoDownloadConfig: VideoDownloadConfig? = null

    private var courseModuleDetails: CourseModuleDetailsData? = null

    private var entity: Entity? = null

    private var videoId: String? = null

    private var courseId: String? = null

    private var lid: String? = null

    private var pType: String? = null

    private var pid: String? = null

    private lateinit var resources: Resources

    private lateinit var downloadRepository: CourseSearchSectionBinding

    private val entityDetail = MutableLiveData<Entity>()

    private val viewerCount = MutableLiveData<Int>()

    private val lessonItemLiveData = MutableLiveData<MasterclassUILessonItem>()

    private lateinit var courseRepository: CourseVideoRepo

    private lateinit var scope: Lazy<*>

    private var isRendering = MutableLiveData<Boolean>()

    private var isBuffering = MutableLiveData<Boolean>()

    private val videoPlayerData = MutableLiveData<Event2<VideoPlayerData>>()

    private val relatedEntity = MutableLiveData<Entity>()

    private val secondaryEntity = MutableLiveData<Entity>()

    private val entityEvents = MutableLiveData<Event2<Entity>>()

    private var selectedEntityId = MutableLiveData<String>()

    private val m3u8Url = MutableLiveData<String>()

    private val errorEvents = MutableLiveData<Event2<Any>>()

    private val permissionEvents = MutableLiveData<Event2<Boolean>>()

    private val playbackEnabled = MutableLiveData<Boolean>()

    private val positionEvents = MutableLiveData<Event2<Int>>()

    private val disposables = zx0.b_2()

    private val downloadStatusEvents = MutableLiveData<Event2<Pair<String, String>>>()

    private val reportIssueEvents = MutableLiveData<Event2<Boolean>>()

    private val ratingStar = MutableLiveData<Event2<Int>>()

    private val lastEntity = MutableLiveData<Entity>()

    private val enrollEntity = MutableLiveData<Entity>()

    private val playbackAllowed = MutableLiveData<Boolean>()

    private val compositeDisposable = zx0.b_2()

    private val reportResult = MutableLiveData<RequestResult<CommonResponseWithMessageOnly>>()

    private val courseScreenEvents = MutableLiveData<Event2<CourseVideoScreenAttributes>>()

    private val videoBufferEvent = MutableLiveData<Event2<VideoBufferEventAttributes>>()

    private val zaltetiaEvent = MutableLiveData<Event2<ZaltetiaVideoEventsAttributes>>()

    private val premiumEvents = MutableLiveData<Event2<OctoValueHolder>>()

    private val courseEvents = MutableLiveData<Event2<LessonEventAttributes>>()

    private val galveVanResumedEvents =
        MutableLiveData<Event2<GalveVanVideoResumedEventAttributes>>()

    private val courseResumedEvents = MutableLiveData<Event2<CourseVideoResumedEventAttributes>>()

    private val courseCompletedEvents =
        MutableLiveData<Event2<CourseVideoCompletedEventAttributes>>()

    private val classTitles = MutableLiveData<String>()

    private val ratingEvents = MutableLiveData<Event2<Boolean>>()

    private val failureEvents = MutableLiveData<Event2<Throwable>>()

    private val liveRestartEvent = MutableLiveData<Event2<Boolean>>()

    private val currentPosition = MutableLiveData<Int>()

    private val seriesDetailEvents = MutableLiveData<Event2<VideoLessonSeriesDetail>>()

    fun retryStream() {
        retryWithNewM3u8()
    }

    fun getCourseVideoScreenEvents(): MutableLiveData<Event2<CourseVideoScreenAttributes>> {
        return courseScreenEvents
    }

    fun getVideoDownloadConfig(): VideoDownloadConfig? {
        return videoDownloadConfig
    }

    fun publishVideoBufferEvent(
        prodName: String,
        videoTitle: String?,
        isLandscape: Boolean,
        isOffline: Boolean,
        currentPositionMillis: Long?
    ) {
        val isPremiumCourse = courseModuleDetails?.basicClassInfo?.isPremium == true
        val testType =
            if (isPremiumCourse)
                "SelectCourse"
            else
                "LearnCourse"

        val videoFormat =
            if (isLandscape) "LandscapeMode"
            else "PortraitMode"

        // Converts to seconds as a Double, e.g. 90500 ms becomes 90.5. A null position stays null
        // here and is reported as 0.0 below.
        val positionSeconds = currentPositionMillis?.div(1000.0)

        // Nothing is published when the module details or their entity are missing, so buffering
        // events are dropped until the details load.
        courseModuleDetails?.entity?.let { videoEntity ->
            val liveStatus =
                if (videoEntity.isLiveNow == true)
                    "Live"
                else
                    "Normal"

            val bufferingModel =
                VideoBufferEventAttributes(
                    videoEntity.id,
                    videoEntity.name,
                    videoEntity.instructors?.getOrNull(0)?.name ?: "",
                    videoTitle ?: "",
                    prodName,
                    testType,
                    positionSeconds ?: 0.0,
                    liveStatus,
                    orientation = videoFormat
                )

            videoBufferEvent.setValue(Event2(bufferingModel))
        }
    }

    fun getPid(): String? {
        return pid
    }

    fun getPlaybackEnabled(): MutableLiveData<Boolean> {
        return playbackEnabled
    }

    fun rateClass(rating: Int) {
        ratingStar.setValue(Event2(rating))
        postCategory("RateClass")
    }

    fun getEnrollEntity(): MutableLiveData<Entity> {
        return enrollEntity
    }

    fun getPType(): String? {
        return pType
    }

    fun onReportIssueClicked() {
        reportIssueEvents.setValue(Event2(true))
        postCategory("ReportIssueClicked")
    }

    fun getLastEntity(): MutableLiveData<Entity> {
        return lastEntity
    }

    fun getDownloadStatusEvents(): MutableLiveData<Event2<Pair<String, String>>> {
        return downloadStatusEvents
    }

    fun getVideoPlayerData(): MutableLiveData<Event2<VideoPlayerData>> {
        return videoPlayerData
    }

    fun updateM3u8Url() {
        // A present m3u8 is published and the method returns, so the completed check below only
        // runs when the entity or its m3u8 is null. postValue is used, so this may be called off
        // the main thread.
        entity?.m3u8?.let { m3u8 ->
            m3u8Url.postValue(m3u8)
            return
        }
        // Posts an empty string only for a completed video with no m3u8. In every other case
        // nothing is posted and observers keep the previous URL.
        if (isCompleted) m3u8Url.postValue("")
    }

    fun getSelectedEntityId(): MutableLiveData<String> {
        return selectedEntityId
    }

    fun flattenResourceUrls(listOfLists: List<List<ResourceUrl?>?>): ArrayList<Any?> {
        return courseRepository.buildPdfNotes(listOfLists)
    }

    fun getSavedPlaybackSpeed(): Float {
        return savedPlaybackSpeed
    }

    fun retryAfterFailure() = retryStream()

    override fun onSeriesDetailClicked(seriesDetailModel: VideoLessonSeriesDetail) {
        seriesDetailEvents.setValue(Event2(seriesDetailModel))
    }

    fun getPermissionEvents(): MutableLiveData<Event2<Boolean>> {
        return permissionEvents
    }

    fun getPlaybackSpeed(): Float {
        return playbackSpeed
    }

    fun retryAfterStreamEnd() {
        retryStream()
    }

    /**
     * Disposes the composite first, which stops any scheduled delayed refresh, and then cancels
     * outstanding requests.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        cancelRequests()
    }

    override fun onEventTriggerRequired(category: String) {
        postCategory(category)
    }

    fun getCourseId(): String? {
        return courseId
    }

    /**
     * Requests fresh module details and, if the stream is broadcasting again, publishes its new m3u8.
     */
    fun retryWithNewM3u8() {
        // Runs on viewModelScope, so it is cancelled with the ViewModel. LiveData setValue here is
        // fine only because the launch uses the scope's main dispatcher. Any exception from the
        // repository call is caught and reported through failureEvents, so a failed retry never
        // crashes the screen.
        viewModelScope.launch {
            try {
                // Missing identifiers become empty strings and a missing pType defaults to
                // "class", so the request is always sent even when the screen was never given
                // these values.
                val data = courseRepository.getModuleDetails(
                    getModuleId() ?: "",
                    getPid() ?: "",
                    getPType() ?: "class",
                    getCurrentSlug(),
                    getLessonTitle() ?: ""
                )
                // The local entity is flagged live and unbroken before the fetched status is
                // checked. This happens even when the response says "broken" or has no entity, so
                // these flags always end up set after a successful call.
                entity?.setLiveCurrently(true)
                entity?.setStreamBroken(false)
                entity?.setBrokenCurrently(false)
                entity?.setLiveNow(true)
                entity?.setLive(true)

                // Only "broadcasting" and "broken" are acted on. Any other status, or a null
                // response, leaves both the m3u8 stream and the provisioning signal untouched.
                if (data?.entity?.streamStatus == "broadcasting") {
                    getStringEventLiveData().setValue(Event2(data?.entity?.m3u8))
                } else if (data?.entity?.streamStatus == "broken") {
                    getProvisioningLiveData().setValue(Event2(true))
                }
            } catch (e: Throwable) {
                failureEvents.setValue(Event2(e))
                Log.e("NEW_URL_EXP", e.message.toString())
            }
        }
    }

    fun getRelatedEntity(): MutableLiveData<Entity> {
        return relatedEntity
    }

    fun getPlaybackAllowed(): MutableLiveData<Boolean> {
        return playbackAllowed
    }

    /**
     * Only the live-currently and stream-broken flags are changed here. The restart event is
     * published even when entity is null.
     */
    fun markLiveBroken() {
        entity?.setLiveCurrently(true)
        entity?.setStreamBroken(false)
        liveRestartEvent.setValue(Event2(true))
    }

    fun setCurrentPosition(currentPositionMillis: Int) {
        currentPosition.setValue(currentPositionMillis)
    }

    fun getCourseCompletedEvents(): MutableLiveData<Event2<CourseVideoCompletedEventAttributes>> {
        return courseCompletedEvents
    }

    fun getIsRendering(): MutableLiveData<Boolean> {
        return isRendering
    }

    fun saveVideoItem(request: SaveVideoEntityRequest) {
        viewModelScope.launch {
            // Loading is published before the request, and every outcome is published afterward as
            // either Success or Error. Observers therefore always see a terminal state. The
            // analytics category is posted before the save is attempted, so it is recorded even
            // when the save fails.
            getMasterclassState().setValue(RequestResult.Loading(""))

            try {
                postCategory("SavedClass")

                val response =
                    getCourseSettingsRepository().saveVideoEntity(request)
                getMasterclassState().setValue(RequestResult.Success(response))
            } catch (e: Exception) {
                getMasterclassState().setValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * A true isLoading removes the saved video and false saves it. Missing identifiers are sent as
     * empty strings rather than null.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        val saveVideoEntityRequest =
            SaveVideoEntityRequest().apply {
                videoId = this@CourseVideoViewModel.videoId ?: ""
                lid = this@CourseVideoViewModel.lid ?: ""
                pid = this@CourseVideoViewModel.pid ?: ""
                pType = this@CourseVideoViewModel.pType ?: ""
            }

        if (isLoading) {
            unSaveVideo(saveVideoEntityRequest)
        } else saveVideoItem(request = saveVideoEntityRequest)
    }

    fun getCourseResumedEvents(): MutableLiveData<Event2<CourseVideoResumedEventAttributes>> {
        return courseResumedEvents
    }

    fun getIsBuffering(): MutableLiveData<Boolean> {
        return isBuffering
    }

    fun initDownloadedVideo(moduleId: String) {
        // Subscribes on one scheduler and observes on another, so errorEvents.setValue and the
        // config handler run on the observing thread. The returned subscription is not kept here,
        // so onCleared does not dispose it.
        downloadRepository.getVideoDownloadConfig(moduleId)
            .x(sy0.a_2.c())
            .q(yx0.a_2.a())
            .v(
                { config -> handleVideoDownloadConfig(config) },
                { throwable -> errorEvents.setValue(Event2<Any>(throwable)) }
            )
    }

    fun getCourseEvents(): MutableLiveData<Event2<LessonEventAttributes>> {
        return courseEvents
    }

    /**
     * Publishes an empty title when the details or their basic info are missing. Otherwise the
     * titles are published. Exactly one value is set per call.
     */
    fun loadClassTitles() {
        val details = courseModuleDetails
        if (details == null) {
            classTitles.setValue("")
        } else if (details.basicClassInfo == null) {
            classTitles.setValue("")
        }
        courseModuleDetails?.basicClassInfo?.let { basicClassInfo ->
            classTitles.setValue(basicClassInfo.titles)
        }
    }

    fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
    }

    fun getEntity(): Entity? {
        return entity
    }

    fun getRatingStar(): MutableLiveData<Event2<Int>> {
        return ratingStar
    }

    fun setCompleted(completed: Boolean) {
        isCompleted = completed
    }

    fun getViewerCount(): MutableLiveData<Int> {
        return viewerCount
    }

    /**
     * Increments the persisted shown count by one on every call, whatever isShown is. Repeated
     * calls therefore keep raising the count.
     */
    fun onRatingShown(isShown: Boolean) {
        courseRepository.setRatingShown(isShown)
        val shownCount = courseRepository.getRatingShownCount()
        courseRepository.setRatingShownCount(shownCount + 1)
        ratingEvents.setValue(Event2(true))
    }

    fun getReportIssueEvents(): MutableLiveData<Event2<Boolean>> {
        return reportIssueEvents
    }

    fun getReportResult(): MutableLiveData<RequestResult<CommonResponseWithMessageOnly>> {
        return reportResult
    }

    fun setSavedPlaybackSpeed(speed: Float) {
        savedPlaybackSpeed = speed
    }

    fun getErrorEvents(): MutableLiveData<Event2<Any>> {
        return errorEvents
    }

    fun getFailureEvents(): MutableLiveData<Event2<Throwable>> {
        return failureEvents
    }

    fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
    }

    fun getSecondaryEntity(): MutableLiveData<Entity> {
        return secondaryEntity
    }

    fun getEntityDetail(): MutableLiveData<Entity> {
        return entityDetail
    }

    /**
     * Emits a replay signal once after delaySec seconds. The subscription is added to
     * compositeDisposable, so clearing the ViewModel cancels a pending refresh. Errors are
     * swallowed by the empty handler.
     */
    fun scheduleDelayedRefresh(delaySec: Long) {
        compositeDisposable.e(
            vx0.m_2.X(delaySec, TimeUnit.SECONDS)
                .E(yx0.a_2.a())
                .N({ getReplayLiveData().setValue(Event2(true)) }, { })
        )
    }

    // Field projection requested for the entity when refreshing stream details.
    private fun getEntityProjection(): String {
        // Each key set to 1 asks for that entity field in the response. A field added or removed
        // here changes what the refresh returns.
        return "{\"entity\":{\"m3u8\":1,\"streamStatus\":1,\"chatRoomId\":1,\"rscInfo\":1,\"startTime\":1}}"
    }

    override fun onLessonClicked(item: Lesson) {
    }

    override fun onSuperGroupClicked(item: MCSuperGroup, position: Int) {
    }
}
