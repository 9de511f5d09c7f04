/*
 * Drives a course or masterclass video screen: it loads module details from CourseVideoRepo,
 * decides whether the entity is blocked, upcoming, live or playable, builds the player's data and
 * publishes each outcome on its own LiveData for the screen to observe. A load starts in
 * loadEntityDetails or loadEntityDetailsForMc and passes through handleCourseModuleDetails,
 * checkVideoDownload, routeModuleByStatus and handleEntity. An unreleased entity then runs
 * countdown and polling timers until pollForLiveStreamUrl sees a live m3u8 and feeds the entity
 * back into handleEntity. courseModuleDetails and entity are the shared state that the analytics
 * builders, next-activity helpers and stream retries read, so those do nothing useful before a
 * load succeeds. Rx timers live in CompositeDisposables that onCleared disposes, while requests
 * run as coroutines in viewModelScope.
 */
package app.coursevideo

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.CourseCta
import app.analytics.LessonEventAttributes
import app.analytics.OctoValueHolder
import app.analytics.ScreenTab
import app.api2.MasterclassCallbacks
import com.dornerio.tbapp.network.BaseRepository
import app.events.ActionEvent
import app.listeners.ExamRequestCallback
import app.listeners.LessonItemCallback
import app.listeners.ResourceLoadCallback
import app.repo.componentviewed.ComponentViewedRepo
import app.common.Event2
import app.usecase.PostComponentViewedUseCase
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoBufferEventAttributes
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClicked
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassReminderPopup
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.liveClassPolling.PollingEvent
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo
import com.dornerio.tbapp.repo.repositories.LessonsExploreRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.repo.repositories.StudentsRepo
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.resource_module.R
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.analytics.CourseTabState
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.channel.AppHolder
import app.goal.state.AppPrefs
import app.video.VideoInfo
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import androidx.lifecycle.LiveData

import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import android.content.Context
import app.analytics.events.MasterclassVideoTabEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import app.common.Event2 as Event
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.masterclass.model.VideoLessonSeriesDetail

import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

import io.reactivex.disposables.Disposable

/**
 * One view model serves the whole screen and is also the callback target of masterclass lists,
 * lesson items, loaded resources and exam requests. List and dialog code therefore call straight
 * into it (onMessage, onLessonSelected, onResourcesLoaded, onPositionChanged, onCompleted,
 * onLoadingChanged, onResultReady) rather than keeping their own state.
 */
class CourseVideoViewModel(
    private val resources: Resources,
    private val videoDownloadRepo: VideoDownloadRepo
) :
    ViewModel(),
    MasterclassCallbacks,
    LessonItemCallback,
    ResourceLoadCallback,
    ExamRequestCallback {

    /**
     * Receives a Success for each details object that handleCourseModuleDetails accepts. Loading
     * and Error of the same request go to requestState instead, so observers of this stream only
     * ever see Success.
     */
    private val courseModuleDetailsLiveData = MutableLiveData<RequestResult<Any>>()

    private val entityLiveData = MutableLiveData<Entity>()

    /**
     * Holds a string resource id; it is set only when a finished stream has no recording yet.
     */
    private val messageLiveData = MutableLiveData<Int>()

    /**
     * The lesson's module list, written by getLessonModulesList and updateModules and read through
     * getModuleList.
     */
    private val listLiveData = MutableLiveData<List<Any>>()

    /**
     * Starts as null, so an observer can tell a value that is not yet known from false.
     */
    private val isLoading = MutableLiveData<Boolean?>(null)

    private val lessonItemLiveData = MutableLiveData<MasterclassUILessonItem>()

    /**
     * The last details accepted by handleCourseModuleDetails. The analytics builders,
     * next-activity helpers and createLiveClassItem read it, and they post nothing or fall back to
     * defaults while it is null.
     */
    private var courseModuleDetails: CourseModuleDetailsData? = null

    private val courseRepository2 = CourseVideoRepo()

    /**
     * Created on first use, by getLessonModulesList or getLessonsExploreRepo, and reused after
     * that.
     */
    private val scope by lazy { LessonsExploreRepo(getResources()) }

    /**
     * The entity of the last loaded details. It is the same object as courseModuleDetails.entity,
     * so the in-place flag changes made by pollForLiveStreamUrl, retryWithNewM3u8,
     * markStreamBroken and setLive also show in the analytics built from courseModuleDetails.
     */
    private var entity: Entity? = null

    /**
     * These six strings are written only by setEntityDetails, trackMasterclassPromo and
     * postSelectVideoStarted. entityName becomes the description in buildCourseTabState, and
     * groupTagId and groupTag go into the select-started event.
     */
    private var countdownText = ""
    private var entityName = ""
    private var chatText = ""
    private var productName = ""
    private var groupTagId = ""
    private var groupTag = ""

    /**
     * loadEntityDetails sets all three, with parentId equal to the course id.
     * loadEntityDetailsForMc sets only lessonId and parentId. fetchEntityDetails sends courseId
     * and lessonId, or "" while they are null.
     */
    private var courseId: String? = null
    private var lessonId: String? = null
    private var parentId: String? = null
    /**
     * Tells buildVideoPlayerData whether an entity with no playable media may fall back to its
     * videoId. loadVideo sets it from the entity's hostingMedium just before it builds the player
     * data.
     */
    private var isVideoIdEnabled = false
    /**
     * Stored only for a config that handleDownloadConfig accepts; getVideoDownloadConfig returns
     * it.
     */
    private var videoDownloadConfig: VideoDownloadConfig? = null
    private var booleanLiveData5 = MutableLiveData<Boolean>()
    private var booleanLiveData6 = MutableLiveData<Boolean>()
    private val videoPlayerDataEvent = MutableLiveData<Event2<VideoPlayerData>>()
    private val entityLiveData2 = MutableLiveData<Entity>()
    private val entityLiveData3 = MutableLiveData<Entity>()
    private val entityLiveData4 = MutableLiveData<Entity>()
    private val entityEventLiveData = MutableLiveData<Event2<Entity>>()
    private val entityEventLiveData2 = MutableLiveData<Event2<Entity>>()
    private val actionEventLiveData = MutableLiveData<Event2<ActionEvent>>()
    private var selectedEntityId = MutableLiveData<String>()
    private val titleLiveData = MutableLiveData<String>()
    private val anyData = MutableLiveData<Event2<Any>>()
    private var booleanEventLiveData = MutableLiveData<Event2<Boolean>>()
    private val stringBooleanEventLiveData = MutableLiveData<Event2<Pair<String, Boolean>>>()
    private val entityEventLiveData3 = MutableLiveData<Event2<Entity>>()
    private val booleanEventLiveData10 = MutableLiveData<Event2<Boolean>>()
    /**
     * Used only by updateLiveClassDownloadState to refresh the download state of the rebuilt row.
     */
    private val courseCardRepository = SelvoLiaDashboardRepo(resources)
    private val anyLiveData = MutableLiveData<Any>()
    private val booleanEventLiveData2 = MutableLiveData<Event2<Boolean>>()
    private val booleanLiveData = MutableLiveData<Boolean>()
    private val booleanLiveData2 = MutableLiveData<Boolean>()
    private val intEventLiveData = MutableLiveData<Event2<Int>>()
    /**
     * Holds the subscriptions of the time-string countdown and its follow-up polls.
     * startCountdown(String) clears it between rounds and disposes it for good after the fourth
     * round.
     */
    private val disposables2 = CompositeDisposable()
    private var isBookmarked = false
    private var courseId2: String? = null
    private val nextActivityLiveData = MutableLiveData<NextActivity>()
    private val nextActivityLiveData2 = MutableLiveData<NextActivity>()
    private val nextActivityData = MutableLiveData<NextActivity>()
    private var isFirstLoad = true
    private var courseId3: String? = null
    private val booleanLiveData3 = MutableLiveData<Boolean>()
    private val activityLiveData = MutableLiveData<NextActivity>()
    private val nextActivityLiveData5 = MutableLiveData<NextActivity>()
    private val downloadStatusEvents = MutableLiveData<Event2<Pair<String, String>>>()
    private val boolEvent = MutableLiveData<Event2<Boolean>>()
    private val categoryEventLiveData = MutableLiveData<Event2<String>>()
    private val stringEvent = MutableLiveData<Event2<String>>()
    private val booleanEventLiveData4 = MutableLiveData<Event2<Boolean>>()
    private val intEventLiveData2 = MutableLiveData<Event2<Int>>()
    private val entityLiveData6 = MutableLiveData<Entity>()
    private val entityLiveData7 = MutableLiveData<Entity>()
    private val booleanLiveData4 = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    private val stringLiveData = MutableLiveData<String>()
    private val timeLiveData = MutableLiveData<Triple<Long, Long, Long>>()
    private val compositeDisposable = CompositeDisposable()
    private val booleanEventLiveData3 = MutableLiveData<Event2<Boolean>>()
    private val feedbackRepository2 = StudentsRepo()
    private val reportResult = MutableLiveData<RequestResult<CommonResponseWithMessageOnly>>()
    private val courseVideoScreenEvents = MutableLiveData<Event2<CourseVideoScreenAttributes>>()
    private val videoBufferEvent = MutableLiveData<Event2<VideoBufferEventAttributes>>()
    private val noteEvent = MutableLiveData<Event2<Note>>()
    private val screenShotLiveData = MutableLiveData<Event2<ScreenShotClicked>>()
    private val selectStartedLiveData = MutableLiveData<Event2<SelectVideoStartedEventAttributes>>()
    private val zaltetiaClickedLiveData = MutableLiveData<Event2<ZaltetiaVideoEventsAttributes>>()
    private val zaltetiaLiveData2 = MutableLiveData<Event2<ZaltetiaVideoEventsAttributes>>()
    private val zaltetiaEvent = MutableLiveData<Event2<ZaltetiaVideoEventsAttributes>>()
    private val courseEventLiveData = MutableLiveData<Event2<LessonEventAttributes>>()
    private val activityLiveData2 = MutableLiveData<Event2<OctoValueHolder>>()

    private val selectResumedLiveData = MutableLiveData<Event2<SelectVideoResumedEventAttributes>>()
    private val galveVanResumedLiveData = MutableLiveData<Event2<GalveVanVideoResumedEventAttributes>>()
    private val courseResumedEvents = MutableLiveData<Event2<CourseVideoResumedEventAttributes>>()
    private val courseCompletedEvents = MutableLiveData<Event2<CourseVideoCompletedEventAttributes>>()
    private val selectCompletedLiveData = MutableLiveData<Event2<SelectVideoCompletedEventAttributes>>()
    private val galveVanCompletedLiveData = MutableLiveData<Event2<GalveVanVideoCompletedEventAttributes>>()

    /**
     * Set by setCompleted, which onVideoEnded calls with true. updateM3u8Url and isMasterclass
     * read it.
     */
    private var isCompleted = false
    private var isFullscreen = false
    private var playbackSpeed2 = 0F
    private var playbackSpeed = 0F

    /**
     * Counts expired rounds of startCountdown(String). The code here only ever increments it, so
     * the limit of four covers the whole life of the view model, not one countdown.
     */
    private var pollCount = 0

    private val booleanEventLiveData6 = MutableLiveData<Event2<Boolean>>()
    private val subtitleLiveData = MutableLiveData<String>()
    private val booleanEventLiveData5 = MutableLiveData<Event2<Boolean>>()
    private val booleanEventLiveData11 = MutableLiveData<Event2<Boolean>>()
    private val stringEventLiveData = MutableLiveData<Event2<String>>()
    private val errorEvent = MutableLiveData<Event2<Throwable>>()
    private val booleanEventLiveData7 = MutableLiveData<Event2<Boolean>>()

    private val booleanEventLiveData8 = MutableLiveData<Event2<Boolean>>()

    private val booleanEventLiveData9 = MutableLiveData<Event2<Boolean>>()
    private var masterclassReminderPopup = MutableLiveData<RequestResult<MasterclassReminderPopup>>()

    private val courseRepository3 = AllMasterclassSeriesRepo()
    private val courseSettingsRepository = SavedItemsRepo()
    private val masterclassState = MutableLiveData<RequestResult<Any>>()

    private val requestResults = MutableLiveData<RequestResult<Any>>()

    private var classInfo = CourseCta.InviteNowClicked
    private var chatTab = ScreenTab.ChatTab

    private val intLiveData = MutableLiveData<Int>()
    private val boolResultLiveData = MutableLiveData<RequestResult<Boolean>>()


    /**
     * Reports a viewed component. postPageVisited invokes it inside viewModelScope, with the
     * entity id as product and the grouping id as category.
     */
    private val apiClient = PostComponentViewedUseCase(ComponentViewedRepo())
    private val eventLiveData = MutableLiveData<Event2<BaseRepository>>()

    private val feedbackRepository = BrisaZoRepository()
    private var errorLiveData = MutableLiveData<Any>()
    private val booleanEventLiveData12 = MutableLiveData<Event2<Boolean>>()


    /**
     * setError and setFeedbacks write the same LiveData, so the later of a result and a failure
     * wins, and observers of getFeedbacks() must tell the two apart by type.
     */
    private fun setError(error: Throwable) {
        errorLiveData.value = error
    }

    private fun setFeedbacks(feedbacks: Feedbacks) {
        errorLiveData.value = feedbacks
    }

    /**
     * Only a config whose isDownloaded equals 3 is played from the device. In that case the live
     * flag event fires, the config is stored and published, a VideoInfo for its module item is
     * posted with status false and isEnabled true, and the download's chat room is posted. Any
     * other value publishes a bare Throwable on the same anyData stream, so observers tell success
     * from failure by the type inside the event.
     */
    private fun handleDownloadConfig(config: VideoDownloadConfig) {
        if (config.isDownloaded == 3) {
            booleanEventLiveData.value = Event2(true)
            videoDownloadConfig = config
            anyData.value = Event2(config)
            // The as cast needs moduleItemViewType to be a non-null ModuleItemViewType, or it
            // throws before anything else is posted. postDownloadedChatRoom, which runs next,
            // checks the type with is before it uses it.
            postVideoInfo((config.moduleItemViewType as ModuleItemViewType).id, false, true)
            postDownloadedChatRoom(config)
        } else {
            val error = Throwable()
            anyData.value = Event2(error)
        }
    }

    /**
     * Accepts newly loaded details and publishes Success. It then either flags a finished stream
     * whose recording is not ready, or starts the download check that leads on to
     * routeModuleByStatus and playback. The entity id, the titles and the premium state are posted
     * on both paths.
     */
    private fun handleCourseModuleDetails(data: CourseModuleDetailsData) {
        // Decided from the previously loaded details, before they are replaced
        isVideoIdEnabled = courseModuleDetails?.entity?.hostingMedium == "Youtube"
        courseModuleDetails = data
        // Copies the response's curTime into its nextActivity. When a next activity arrives
        // without curTime, the !! throws NullPointerException before Success is posted, and the
        // caller's catch in loadEntityDetails or loadEntityDetailsForMc turns it into
        // RequestResult.Error on requestState.
        if (data.nextActivity != null && courseModuleDetails != null) {
            courseModuleDetails!!.nextActivity!!.curTime =
                data.curTime!!
        }

        courseModuleDetailsLiveData.value = RequestResult.Success(data)

        entity = data.entity

        // A stream that is neither live nor broken, with status "finished", has ended but has no
        // recording yet. The entity is marked chatIsNotGeneratedYet, and checkVideoDownload is
        // skipped, so routeModuleByStatus and handleEntity do not run and no player data is built.
        // Example: isLiveCurrently false, isBrokenCurrently false and streamStatus "finished" take
        // this branch. isLiveCurrently null does not, because null == false is false.
        if (data.entity.isLiveCurrently == false &&
            data.entity.isBrokenCurrently == false &&
            data.entity.streamStatus == "finished"
        ) {

            messageLiveData.value = R.string.recording_will_be_available_soon
            data.entity.chatIsNotGeneratedYet = true
            postEntityStatus(data.entity)
        } else {
            checkVideoDownload(data)
        }

        // These three run after either branch, so the selected id, the titles and the premium
        // state are posted even while a recording is pending.
        updateSelectedEntityId(data.entity)
        postTitles(data)
        updatePremiumLiveStatus(data)
    }

    /**
     * timer2 emits once, so this polls a single time, ten seconds after subscription, on the main
     * thread. The caller owns the returned Disposable and must keep it in a composite.
     */
    private fun startPolling(startTime: String): Disposable = timer2()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                pollForLiveStreamUrl(startTime)
            },
            {
                it.printStackTrace()
            }
        )

    /**
     * A null list is ignored, and anyLiveData keeps its previous value.
     */
    private fun setList(list: ArrayList<Any>?) {
        list?.let { anyLiveData.value = it }
    }

    // Counts down to three minutes past the start time; after the fourth round it gives up
    // and shows "coming soon".
    private fun startCountdown(availFrom: String) {
        // The target is availFrom plus three minutes, turned back into an RFC 3339 string so that
        // the recursive call can pass it on as the next round's availFrom. Example: availFrom
        // 10:00:00 gives a target of 10:03:00, and the next round then counts to 10:06:00.
        val updatedTimeWithForNext3mins = DateUtils2.toRfc3339(
            DateUtils2.addMinutes(AppUtils.parseServerTime(availFrom), 3L, TimeUnit.MINUTES)
        )
        // Each one-second tick recomputes the time left from the wall clock rather than counting
        // ticks, so a late tick does not make the display drift. Example: a target of 10:03:00
        // read at 10:01:30 gives 90000 ms, which formatHms turns into the title.
        disposables2.add(
            timer1()
                .map { AppUtils.parseServerTime(updatedTimeWithForNext3mins).time - System.currentTimeMillis() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { timeLeft ->
                        if (timeLeft > 0L) {
                            titleLiveData.value = DateUtils2.formatHms(timeLeft)
                        } else {
                            // clear() disposes the running interval but leaves disposables2 usable
                            // for the next round. dispose() on the fourth round also makes RxJava
                            // dispose at once anything added to it later.
                            disposables2.clear()

                            // Example: the first three expiries raise pollCount to 1, 2 and 3, and
                            // each starts another three-minute round. The fourth expiry reaches 4,
                            // stops the countdown and posts the coming-soon string id on
                            // getIntEventData.
                            pollCount++

                            if (pollCount == 4) {
                                disposables2.dispose()
                                getIntEventData().value = Event2(R.string.coming_soon)
                            } else
                                startCountdown(
                                    updatedTimeWithForNext3mins
                                )
                        }
                    },
                    {
                        it.printStackTrace()
                    },
                    {
                    },
                    {
                        // This fourth lambda is the onSubscribe callback of the four-argument
                        // subscribe. It runs as soon as each round subscribes, not when the
                        // countdown ends, so every round also schedules a poll ten seconds later
                        // with that round's availFrom.
                        disposables2.add(
                            startPolling(
                                availFrom
                            )
                        )
                    }
                )
        )
    }

    // ---- merged from CourseVideoViewModel.2.kt ----
    private val booleanEventLiveData22: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val intLiveData2: MutableLiveData<Int> = MutableLiveData()
    /**
     * Set by updatePremiumLiveStatus. The code here only sets these flags to true and never resets
     * them.
     */
    private val isPollingLiveStream: MutableLiveData<Boolean> = MutableLiveData()
    private var premiumClassLive: MutableLiveData<Boolean> = MutableLiveData()
    private var premiumClassEnded: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Each of these four receives the entity for exactly one access outcome of
     * routeModuleByStatus.
     */
    private val rescheduledOrCancelledEntity: MutableLiveData<Entity> = MutableLiveData()
    private val purchaseRequiredEntity: MutableLiveData<Entity> = MutableLiveData()
    private val enrollmentClosedEntity: MutableLiveData<Entity> = MutableLiveData()
    private val globalPassEntity: MutableLiveData<Entity> = MutableLiveData()
    /**
     * Carries the entity whenever scheduleCountdown or onEntityReleased changes the pre-start
     * display. The type is Entity? because onEntityReleased sends the nullable entity field.
     */
    private val entityAltLiveData: MutableLiveData<Event2<Entity?>> = MutableLiveData()
    /**
     * Holds the live-class countdown and poll timers. onEntityReleased clears it to stop the
     * countdown, while a poll that finds the stream disposes it for good.
     */
    private val compositeDisposables: CompositeDisposable = CompositeDisposable()
    private val zaltetiaVideoEvent: MutableLiveData<Event2<ZaltetiaVideoEventsAttributes>> = MutableLiveData()
    private val galveVanVideoResumedEvent: MutableLiveData<Event2<GalveVanVideoResumedEventAttributes>> = MutableLiveData()
    private var shareTitle: String? = null
    private var courseName: String? = null
    private var shareHeader: String? = null
    private var shareFooter: String? = null
    private var title: String? = null
    private var tab: ScreenTab? = null
    private var currentSlug: String = ""
    private var videoEnded: Boolean = false

    private fun setStoredVersion() {
        courseRepository2.screenshotTooltipVersion = courseRepository2.screenshotTooltipVersion + 1
    }

    /**
     * Asks the repository once whether the stream is live, passing the entity, module, slug,
     * lesson title and parent ids, with "class" as the default parent type. A response with a
     * non-empty m3u8 and isLiveCurrently true turns the entity into a broadcasting live entity and
     * hands it to handleEntity. Any other answer, a null response included, schedules another poll
     * ten seconds later. An exception ends the chain, because the catch schedules nothing.
     */
    private fun pollForLiveStreamUrl(schedule: String?) {
        isPollingLiveStream.value = true
        viewModelScope.launch {
            try {
                val response =
                    courseRepository2.pollForLiveStreamUrl(
                        entity?.id ?: "",
                        moduleId ?: "",
                        currentSlug,
                        getLessonTitle() ?: "",
                        pid ?: "",
                        pType ?: "class"
                    )
                playbackEnabled.value = false

                if (response != null && !response.m3u8.isNullOrEmpty() && response.isLiveCurrently == true) {
                    playbackAllowed.value = true
                    // Because this is dispose() and not clear(), every running countdown and
                    // scheduled poll stops. From then on, whatever startCountdown(Entity),
                    // schedulePollForLiveStreamUrl or registerTimerTrigger add to
                    // compositeDisposables is disposed at once and never fires.
                    compositeDisposables.dispose()
                    entity?.m3u8 = response.m3u8
                    entity?.released = true
                    entity?.liveStreamingVideo = true
                    entity?.isLiveNow = true
                    entity?.streamBroken = false
                    entity?.streamStatus = "broadcasting"
                    entity?.brokenCurrently = true
                    entity?.chatRoomId = response.chatRoomId ?: ""
                    // Re-enters the normal path. handleEntity passes a released entity to
                    // onEntityLoaded, which builds player data from the new m3u8.
                    entity?.let { handleEntity(it) }
                } else {
                    schedulePollForLiveStreamUrl(schedule)
                }
            } catch (e: Exception) {
                playbackEnabled.value = false
                e.message?.let {
                    Log.d("pollForLiveStreamUrl", it)
                }
            }
        }
    }

    /**
     * Each ?: return leaves both flags untouched when a field is missing, and a class that is not
     * premium is skipped. Example: availableFrom 10:00, curTime 10:30 and endTime 11:00 set
     * premiumClassLive, while an endTime of 10:15 sets premiumClassEnded. An availableFrom equal
     * to curTime returns before either flag is set.
     */
    private fun updatePremiumLiveStatus(data: CourseModuleDetailsData) {
        val premium = data.basicClassInfo?.isPremium ?: return
        if (!premium) return
        val now = data.curTime ?: return
        if ((data.entity.availableFrom ?: return) >= now) return
        if ((data.entity.endTime ?: return) > now) {
            premiumClassLive.value = true
        } else {
            premiumClassEnded.value = true
        }
    }

    /**
     * Counts down from the entity's timeDiff in milliseconds, one second per tick, so it counts
     * ticks and does not read the clock. Example: with timeDiff 5000 the first tick shows 5000 ms,
     * the next 4000 ms, and the sixth reaches 0, where onEntityReleased stops the countdown and
     * starts polling. A null timeDiff counts from 0 and releases on the first tick.
     */
    private fun startCountdown(b: Entity) {
        timerVisible.value = true
        compositeDisposables.addAll(
            timer1()
                .map { tick -> (b.timeDiff ?: 0L) - TimeUnit.SECONDS.toMillis(tick) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ time ->
                    time?.let {
                        if (time > 0) {
                            titleLiveData.value = DateUtils2.formatHms(time)
                            timeLiveData.value = DateUtils2.toHoursMinutesSeconds(it)
                        } else {
                            onEntityReleased(b)
                        }
                    }

                }) { it.printStackTrace() })
    }

    private fun getLessonsExploreRepo(): LessonsExploreRepo {
        return scope
    }

    /**
     * loadVideo posts player data at once from the entity's current m3u8. fetchEntityDetails may
     * later post a fresher m3u8 on m3u8Url for a live entity. postEntityStatus tells the screen
     * whether to show a chat replay, a live stream or the plain flag.
     */
    private fun onEntityLoaded(entity: Entity) {
        loadVideo(entity)
        fetchEntityDetails(entity.id, entity.isLiveNow)
        postEntityStatus(entity)
    }

    /**
     * A live entity gets its stream fields (m3u8, status, chat room) fetched again, so playback
     * starts from the current stream; recorded entities need nothing more.
     */
    private fun fetchEntityDetails(entityId: String?, isLiveNow: Boolean?) {
        if (entityId == null || isLiveNow != true) return
        viewModelScope.launch {
            try {
                val details = courseRepository2.getEntityDetails(courseId ?: "", entityId, getEntityProjection(), lessonId ?: "")
                // Only a non-empty m3u8 is posted; a missing one leaves m3u8Url as it was, and a
                // failed request goes to failureEvents.
                details.entity.m3u8?.takeIf { it.isNotEmpty() }?.let { m3u8Url.value = it }
            } catch (e: Exception) {
                failureEvents.value = Event2(e)
            }
        }
    }

    private fun schedulePollForLiveStreamUrl(schedule: String?) {
        // The next poll runs on the ten-second timer; the subscription is dropped with the others
        // once the stream is found.
        compositeDisposables.add(timer2().observeOn(AndroidSchedulers.mainThread()).subscribe({ pollForLiveStreamUrl(schedule) }, { it.printStackTrace() }))
    }

    /**
     * Emits 0, 1, 2 and so on once a second, starting one second after subscription, until it is
     * disposed.
     */
    private fun timer1(): Observable<Long> {
        return Observable.interval(1, TimeUnit.SECONDS)
    }

    /**
     * Emits a single 0 after ten seconds and then completes. The one-shot polls and
     * registerTimerTrigger rely on it firing only once.
     */
    private fun timer2(): Observable<Long> {
        return Observable.timer(10, TimeUnit.SECONDS)
    }


    /**
     * Fills the masterclass tab analytics from the share fields that trackMasterclassPromo stores;
     * any share field that is still null becomes "". The subtitle is fixed, the action comes from
     * classInfo, and tab is copied only once it is set.
     */
    private fun buildCourseTabState(): CourseTabState {
        return CourseTabState().apply {
            this.title = shareTitle.orEmpty()
            this.imageUrl = courseName.orEmpty()
            this.header = shareHeader.orEmpty()
            this.description = entityName
            this.subtitle = "MasterClass shared"
            this.action = classInfo
            tab?.let { this.tab = it }
            this.footer = shareFooter.orEmpty()
            this.buttonText = title.orEmpty()
        }
    }

    /**
     * Clearing first stops the countdown interval that called this method, so the method runs once
     * per countdown. entityAltLiveData then gets the view model's entity field rather than b, and
     * polling starts at once with b's startTime.
     */
    private fun onEntityReleased(b: Entity) {
        compositeDisposables.clear()
        timerVisible.value = false
        entityAltLiveData.value = Event2(entity)
        pollForLiveStreamUrl(b.startTime)
    }

    /**
     * Registers a listener for the entity's reschedule info, keyed by its chat room id, or "" when
     * that is missing. EntityRscInfoCallback is given b and this view model, so its updates come
     * back here.
     */
    private fun getClassRescheduledOrCanceled(b: Entity) {
        viewModelScope.launch {
            val rscId = b.chatRoomId
            courseRepository2.listenToRscInfoObject(rscId ?: "", EntityRscInfoCallback(b, this@CourseVideoViewModel))
        }
    }

    /**
     * Picks the pre-start display from hoursLeft. Example: hoursLeft 30 shows only the thumbnail
     * entity. hoursLeft 5 with timeDiff 90000 posts the entity and counts down 90 seconds.
     * hoursLeft 0 or less, or hoursLeft within 0..24 with timeDiff 0 or less, posts the entity and
     * polls ten seconds later. The !! throws if hoursLeft is null, or if timeDiff is null while
     * hoursLeft is in range.
     */
    private fun scheduleCountdown(b: Entity) {
        when {
            b.hoursLeft!! > 24 -> {

                entityLiveData.value = b
            }

            (b.hoursLeft!! in 0..24) && (b.timeDiff!! > 0) -> {
                entityAltLiveData.value = Event2(b)
                startCountdown(b)

            }

            b.hoursLeft!! <= 0 -> {

                entityAltLiveData.value = Event2(b)
                schedulePollForLiveStreamUrl(b.startTime)
            }

            else -> {
                entityAltLiveData.value = Event2(b)
                schedulePollForLiveStreamUrl(b.startTime)

            }
        }
    }

    /**
     * Checks only once. If b is still unreleased when the ten seconds pass, nothing happens and
     * this method schedules no further check; scheduleCountdown, which handleEntity calls next,
     * runs its own timers alongside.
     */
    private fun registerTimerTrigger(b: Entity) {
        // Without a live database connection the entity is looked at again on the ten-second timer.
        compositeDisposables.add(timer2().observeOn(AndroidSchedulers.mainThread()).subscribe({ if (b.isReleased) onEntityLoaded(b) }, { it.printStackTrace() }))
    }

    /**
     * Chooses the player source. With no playerType (loadVideo passes the entity's m3u8) or no
     * hostingMedium, playable media gives app-player data with the DRM settings. Failing that, an
     * entity with videoId fallback enabled and a videoId gives VideoPlayerData(videoId, 2), and
     * otherwise the result is null. A "Youtube" medium that also has an m3u8 gives null, and any
     * other medium gives app-player data for the m3u8.
     */
    private fun buildVideoPlayerData(b: Entity, playerType: String?): VideoPlayerData? {
        val videoPlayerData: VideoPlayerData?

        if (playerType.isNullOrEmpty() || b.hostingMedium == null) {
            if (courseRepository2.hasPlayableMedia(b)) {
                videoPlayerData = VideoPlayerData(playerType).apply {
                    isDRMVod = b.isDRMVod ?: false
                    drmVodObject = b.drmVodObject
                }
            } else if (isVideoIdEnabled && !TextUtils.isEmpty(b.videoId))
                videoPlayerData = VideoPlayerData(b.videoId, 2)
            else videoPlayerData = null
        } else if (b.hostingMedium == "Youtube") {
            videoPlayerData = null
        } else {
            videoPlayerData = VideoPlayerData(playerType)
        }

        // The shared fields are copied only onto non-null data. videoId and isLiveNow overwrite
        // the constructor's values only when they are non-null. startPosition is watchProgress
        // times 1000, so 90 becomes 90000. skipDuration is converted from nanoseconds, so
        // 5000000000 becomes 5000 ms.
        videoPlayerData?.run {
            duration = b.duration
            b.videoId?.let {
                videoId = it
            }
            height = b.aspectRatio.height
            width = b.aspectRatio.width
            b.isLiveNow?.let {
                isLiveNow = it
            }
            type = b.type
            startPosition = b.watchProgress * 1000
            b.skipDuration?.let {
                skipDuration = TimeUnit.NANOSECONDS.toMillis(it.toLong())
            }
        }

        return videoPlayerData
    }

    /**
     * Decides access before anything plays, and a reschedule status of "pending" or "cancelled"
     * takes priority over everything else. Otherwise an entity without access that is not a demo
     * goes to exactly one of: enrollment closed (premium with enrollment over, or not premium and
     * not enrollable), purchase required (premium and still open, or enrollable without a global
     * pass), or global pass. Example: isPremium null, canEnroll true and no global pass lead to
     * purchase required. Only accessible or demo entities reach handleEntity.
     */
    private fun routeModuleByStatus(data: CourseModuleDetailsData) {
        val rscInfo = data.entity.rscInfo
        if (rscInfo?.status == "pending" || rscInfo?.status == "cancelled") {
            rescheduledOrCancelledEntity.value = data.entity
        } else if (!data.entity.hasAccess && !data.entity.isDemoClass) {
            if (data.basicClassInfo?.isPremium == true) {
                if (data.basicClassInfo?.isEnrollmentOver == true) {
                    enrollmentClosedEntity.value = data.entity
                } else purchaseRequiredEntity.value = data.entity
            } else if (data.basicClassInfo?.canEnroll == true) {
                if (data.hasGlobalPass) {
                    globalPassEntity.value = data.entity
                } else {
                    purchaseRequiredEntity.value = data.entity
                }
            } else {
                enrollmentClosedEntity.value = data.entity
            }
        } else {
            handleEntity(data.entity)
        }
    }

    private fun updateSelectedEntityId(b: Entity) {
        selectedEntityId.value = b.id
    }

    /**
     * Latches: once a status of 5 is seen, videoEnded stays true whatever states arrive later.
     */
    private fun updateVideoEnded(status: Int) {
        videoEnded = videoEnded || status == 5
    }

    // ---- merged from CourseVideoViewModel.3.kt ----
    private var currentEntity      = null as Entity?
    private var moduleId           = null as String?
    private var parentType         = null as String?
    private val requestState              = MutableLiveData<RequestResult<Any>>()
    private val videoPlayerData    = MutableLiveData<Event2<VideoPlayerData>>()
    private val actionLiveData     = MutableLiveData<Event2<VideoInfo>>()
    private val preloadVideoEvent  = MutableLiveData<Event2<Boolean?>>()
    private val flagEvent          = MutableLiveData<Event2<Boolean>>()
    private var isFinishedOfScheduleData = MutableLiveData<Boolean>()
    private val pairLiveData       = MutableLiveData<Event2<Pair<String?, Boolean?>>>()
    private var genericData        = MutableLiveData<Any>()
    private var booleanEventData   = MutableLiveData<Event2<Boolean>>()
    private val selectedEntityData = MutableLiveData<Entity>()
    private val objectEvent        = MutableLiveData<Event2<Any>>()
    private val liveEntityEvent    = MutableLiveData<Event2<Entity>>()
    private val stateEvent         = MutableLiveData<Event2<Boolean>>()
    private val lessonEvent        = MutableLiveData<Event2<LessonEventAttributes>>()
    private val videoCompletedEvent = MutableLiveData<Event2<SelectVideoCompletedEventAttributes>>()
    private val videoResumedEvent   = MutableLiveData<Event2<SelectVideoResumedEventAttributes>>()
    private val videoStartedEvent = MutableLiveData<Event2<SelectVideoStartedEventAttributes>>()
    /**
     * Keeps the download checks to one at a time, because checkVideoDownload disposes the previous
     * subscription before it starts another.
     */
    private var downloadCheckDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    fun getVideoCompletedEvent(): MutableLiveData<Event2<SelectVideoCompletedEventAttributes>> = selectCompletedLiveData
    fun getVideoResumedEvent(): MutableLiveData<Event2<SelectVideoResumedEventAttributes>> = selectResumedLiveData
    fun getStringEvent(): MutableLiveData<Event2<String>> = stringEvent
    fun getVideoStartedEvent(): MutableLiveData<Event2<SelectVideoStartedEventAttributes>> = selectStartedLiveData
    fun getGenericData(): MutableLiveData<Any> = genericData
    fun getSelectedEntity(): MutableLiveData<Entity> = selectedEntityData
    fun getMasterclassState(): MutableLiveData<RequestResult<Any>> = masterclassState
    fun getScheduleCount(): MutableLiveData<Int> = intLiveData
    fun isMasterclass(): Boolean = isCompleted

    /**
     * Posts the repository's preloadVideo value when it is false, or when languageCode is not 3
     * and AppHolder is not initialized; otherwise nothing is posted. Example: preloadVideo true
     * with languageCode 3 posts nothing, while preloadVideo null with languageCode 1 and AppHolder
     * uninitialized posts Event2(null).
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
     * lookup never blocks the screen. When videoDownloadRepo is null, nothing is subscribed and the
     * details are never updated.
     */
    private fun checkVideoDownload(data: CourseModuleDetailsData) {
        // The config stream serves only as a trigger. Both success and error call
        // routeModuleByStatus with the same data, so a failed lookup still goes on to the access
        // decision, and each further emission runs the decision again.
        downloadCheckDisposable?.dispose()
        downloadCheckDisposable = videoDownloadRepo
            ?.observeDownloadConfig(data.entity.id.orEmpty())
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(
                { routeModuleByStatus(data) },
                { routeModuleByStatus(data) }
            )
    }

    /**
     * Posts exactly one event per call, chosen in order: a chat replay first, then a broken or
     * live stream that has an m3u8, and otherwise the plain true flag. postValue delivers on the
     * main thread later and keeps only the last of several quick posts.
     */
    private fun postEntityStatus(entity: Entity?) {
        entity ?: return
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
     * A module item with a room name posts that room with a false flag, and one without a room
     * name posts the plain true flag. A moduleItemViewType of any other type posts nothing.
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
     * A released entity plays at once. An unreleased one gets a ten-second recheck when the
     * database is not connected, or a listener for reschedule info when it is, and in both cases
     * scheduleCountdown then chooses the pre-start display.
     */
    private fun handleEntity(entity: Entity) {
        if (entity.isReleased) {
            onEntityLoaded(entity)
        } else {
            if (!courseRepository2.databaseHelper.isConnected()) {
                registerTimerTrigger(entity)
            } else {
                getClassRescheduledOrCanceled(entity)
            }
            scheduleCountdown(entity)
        }
    }

    private fun postVideoInfo(id: String, status: Boolean?, isEnabled: Boolean = false) {
        actionLiveData.setValue(Event2(VideoInfo(id, status, isEnabled)))
    }

    /**
     * Sets isVideoIdEnabled from this entity, replacing the value handleCourseModuleDetails left.
     * It then derives videoId for a "Youtube" entity and posts the player data.
     */
    private fun loadVideo(entity: Entity) {
        isVideoIdEnabled = entity.hostingMedium == "Youtube"
        if (isVideoIdEnabled) {
            // The YouTube video id is the last path segment of the URL without its query
            val list = entity.url?.split("?")
            if (!list.isNullOrEmpty()) {
                // Example: a url ending in /embed/abc123?start=5 gives videoId abc123. A url
                // ending in a slash gives an empty videoId, because the last split part is empty.
                // A null url leaves videoId unchanged.
                val parts = list[0].split("/")
                if (parts.isNotEmpty()) {
                    entity.videoId = parts.last()
                }
            }
        }
        // The entity's m3u8 serves as the playerType, so a null or empty m3u8 selects the fallback
        // branch of buildVideoPlayerData. When that returns null, nothing is posted and the screen
        // keeps its previous player data.
        buildVideoPlayerData(entity, entity.m3u8)?.let { videoPlayerData.setValue(Event2(it)) }
    }

    /**
     * Stores the ids before the request, so fetchEntityDetails and getCourseId see them even if
     * the request fails. Loading is posted on requestState first. Any Throwable, including one
     * thrown inside handleCourseModuleDetails, becomes Error there, and this path never posts
     * Success on requestState.
     */
    fun loadEntityDetails(courseID: String, moduleID: String, projection: String, lessonId: String) {
        this.moduleId = moduleID
        this.courseId = courseID
        this.lessonId = lessonId
        this.parentId = courseID
        viewModelScope.launch {
            try {
                getRequestState().setValue(RequestResult.Loading(""))
                val response = courseRepository2.getEntityDetails(courseID, moduleID, projection, lessonId)
                handleCourseModuleDetails(response)
            } catch (e: Throwable) {
                getRequestState().setValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * The masterclass variant also fills videoId (with the module id), lid, pid and pType, which
     * the save request of onLoadingChanged and the live-stream polls read. It leaves courseId
     * unchanged, so fetchEntityDetails sends "" for the course unless loadEntityDetails ran
     * before.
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
        this.videoId = moduleId
        this.lid = lessonId
        this.pid = parentId
        this.pType = parentType
        viewModelScope.launch {
            try {
                getRequestState().setValue(RequestResult.Loading(""))
                val response = courseRepository2.getEntityDetailsForMC(
                    moduleId, parentId, parentType, projection, lessonId,
                    failClassId, preserveProgress, skipCache
                )
                handleCourseModuleDetails(response)
            } catch (e: Throwable) {
                getRequestState().setValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * hasCurrent takes priority over instanceFrom, and only "from_day_view" selects
     * nextScheduledActivity. The chosen activity is changed in place with the end flag and posted
     * with postValue. Nothing is posted when the details or that activity are null. Example:
     * onVideoEnded passes hasCurrent true, so nextActivity is posted with isVideoEnded true.
     */
    fun updateNextActivity(instanceFrom: String, isVideoEnded: Boolean, hasCurrent: Boolean, hasNext: Boolean) {
        when {
            hasCurrent -> {
                courseModuleDetails?.nextActivity?.let {
                    it.isVideoEnded = isVideoEnded
                    nextActivityData.postValue(it)
                }
            }
            instanceFrom.isNotEmpty() && instanceFrom == "from_day_view" -> {
                courseModuleDetails?.nextScheduledActivity?.let {
                    it.isVideoEnded = isVideoEnded
                    nextActivityData.postValue(it)
                }
            }
            else -> {
                courseModuleDetails?.nextActivity?.let {
                    it.isVideoEnded = isVideoEnded
                    nextActivityData.postValue(it)
                }
            }
        }
    }

    /**
     * Any answer that is not a success, a null response included, becomes an Error carrying the
     * server's message or "". A success posts Success(true) on masterclassState.
     */
    fun joinMasterclassSeries(join: Boolean, masterclassSeriesID: String) {
        viewModelScope.launch {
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
     * Sends the status for the stored user id and ignores both the result and any error.
     * updateWatchProgress calls it with "complete".
     */
    fun updateLessonStatus(courseID: String, moduleId: String, status: String) {
        val studentId = AppPrefs.getUserId()
        courseRepository2
            .observeModuleUpdate(courseID, studentId, status, moduleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { }
            )
    }

    fun postNextActivity(activity: NextActivity?) {
        activity?.let { nextActivityData.postValue(it) }
    }

    fun setStateEvent(value: Boolean) {
        stateEvent.setValue(Event2(value))
    }

    /**
     * The repository may return null, and then nothing is subscribed and errorLiveData keeps its
     * value. Otherwise the result lands on the main thread through setFeedbacks or setError.
     */
    fun getFeedbacks(feedbackRequestParams: FeedbackRequestParams) {
        feedbackRepository
            .getFeedbacks(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { setFeedbacks(it) },
                { setError(it) }
            )
    }

    fun getBooleanEventData(): MutableLiveData<Event2<Boolean>> = booleanEventData

    /** The feedbacks getFeedbacks(params) loaded, or the Throwable it failed with. */
    fun getFeedbacks(): LiveData<Any> = errorLiveData

    // ---- merged from CourseVideoViewModel.4.kt ----

    private val lazyValue: Lazy<*> = lazy { courseRepository2 }

    private val objectLiveData = MutableLiveData<Any>()

    /**
     * Holds the reminderFlag of the last lesson list, or null after a failure;
     * getReminderFlagLiveData exposes it.
     */
    private val loadingLiveData = MutableLiveData<Boolean?>()
    private val playbackFlagLiveData = MutableLiveData<Event2<Boolean>>()

    private val textData = MutableLiveData<String>()

    // Emits the playback flag event after a 3 second delay
    fun scheduleRevealAfterDelay() {
        Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { getPlaybackFlagEvent().setValue(Event2(true)) }
    }

    fun getEntityResultLiveData(): MutableLiveData<Event2<Entity>> {
        return entityEventLiveData
    }

    /**
     * A null drmVodObject skips the check and posts false. Otherwise the repository's checkDrmVod
     * answer is posted as it is, on the same stream that retryWithNewM3u8 uses for a broken
     * stream.
     */
    fun onDRMProvisioningFailed(drmVodObject: DrmVodObject?) {
        viewModelScope.launch {
            val jsResult = drmVodObject != null && courseRepository2.checkDrmVod(drmVodObject)
            if (jsResult) {
                getProvisioningLiveData().setValue(Event2(true))
            } else {
                getProvisioningLiveData().setValue(Event2(false))
            }
        }
    }

    fun getReplayLiveData(): MutableLiveData<Event2<Boolean>> = booleanEventLiveData5

    /**
     * Marks the current entity's stream as broken in place before it notifies
     * getStreamBrokenLiveData; markLiveBroken sets the opposite pair of flags.
     */
    fun markStreamBroken() {
        entity?.isLiveCurrently = false
        entity?.streamBroken = true
        booleanEventLiveData9.setValue(Event2(true))
    }

    fun getScreenshotLiveData(): MutableLiveData<Event2<ScreenShotClicked>> {
        return screenShotLiveData
    }

    fun getIntEventData(): MutableLiveData<Event2<Int>> {
        return intEventLiveData
    }

    // Live, video and doubt classes go to one observer, every other activity type to the other
    fun openNextActivity(instanceFrom: String, isFromLesson: Boolean) {
        // Example: instanceFrom "from_day_view" with isFromLesson false uses
        // nextScheduledActivity, while the same instanceFrom coming from a lesson uses
        // nextActivity. The type match ignores case, so "live class" counts. Class-like types go
        // to getNextActivityLiveData2 and all others to getPreviousActivityLiveData.
        if (!TextUtils.isEmpty(instanceFrom) && instanceFrom.equals("from_day_view") && !isFromLesson) {
            val moduleDetails = courseModuleDetails
            if (moduleDetails != null) {
                val obj = moduleDetails.getNextScheduledActivity()
                if (obj != null) {
                    if (obj.type.equals("Live Class", true) ||
                            obj.type.equals("Video", true) ||
                            obj.type.equals("Doubt Class", true)
                    ) {
                        nextActivityLiveData2.setValue(obj)
                    } else {
                        nextActivityLiveData.setValue(obj)
                    }
                }
            }
        } else {
            val moduleDetails = courseModuleDetails
            if (moduleDetails != null) {
                val obj = moduleDetails.getNextActivity()
                if (obj != null) {
                    if (obj.type.equals("Live Class", true) ||
                            obj.type.equals("Video", true) ||
                            obj.type.equals("Doubt Class", true)
                    ) {
                        nextActivityLiveData2.setValue(obj)
                    } else {
                        nextActivityLiveData.setValue(obj)
                    }
                }
            }
        }
    }

    fun getNextSuggestedActivityLiveData(): MutableLiveData<NextActivity> {
        return activityLiveData
    }

    fun getPlaybackFlagEvent(): MutableLiveData<Event2<Boolean>> {
        return playbackFlagLiveData
    }

    fun getTextLiveData(): MutableLiveData<String> {
        return textData
    }

    fun getActionLiveData(): MutableLiveData<Event2<VideoInfo>> {
        return actionLiveData
    }

    override fun onResourcesLoaded(resourcesList: List<List<ResourceUrl>>) {
        emitPdfNotesClicked(resourcesList)
    }

    fun getLiveFlagLiveData(): MutableLiveData<Event2<Boolean>> {
        return booleanEventLiveData
    }

    fun getNextActivityLiveData(): MutableLiveData<NextActivity> {
        return nextActivityData
    }

    fun getProvisioningLiveData(): MutableLiveData<Event2<Boolean>> {
        return booleanEventLiveData11
    }

    fun getErrorFlagLiveData(): MutableLiveData<Event2<Boolean>> {
        return booleanEventLiveData2
    }

    fun postBoolEvent() {
        boolEvent.setValue(Event2(true))
    }

    fun getReminderFlagLiveData(): MutableLiveData<Boolean?> {
        return loadingLiveData
    }

    fun getThrowableLiveData(): MutableLiveData<Event2<Boolean>> {
        return booleanEventLiveData8
    }

    fun getRequestResultLiveData(): LiveData<RequestResult<Boolean>> {
        return boolResultLiveData
    }

    fun getStreamBrokenLiveData(): MutableLiveData<Event2<Boolean>> = booleanEventLiveData9

    /**
     * Builds the completion event from the loaded entity and posts it on courseCompletedEvents;
     * nothing is posted before details are loaded. productName is set only from basicClassInfo
     * titles.
     */
    fun trackCourseVideoCompleted(prodName: String, prodId: String) {
        val moduleDetails = courseModuleDetails
        if (moduleDetails != null) {
            val entity: com.dornerio.tbapp.models.stateHandling.course.response.Entity? = moduleDetails.entity
            if (entity != null) {
                val courseVideoCompletedEventAttributes = CourseVideoCompletedEventAttributes()
                courseVideoCompletedEventAttributes.productId = prodId
                courseVideoCompletedEventAttributes.entityID = entity.id.orEmpty()
                courseVideoCompletedEventAttributes.screen = "CourseVideo"
                // The click text and the entity name share one fallback: name, then entityName,
                // then "". Example: with name null and entityName "Algebra 1", both fields get
                // "Algebra 1". The same fallback is used in trackCourseVideoResumed and
                // trackGalveVanEvent.
                courseVideoCompletedEventAttributes.clickText = entity.name ?: entity.entityName ?: ""
                courseVideoCompletedEventAttributes.entityName = entity.name ?: entity.entityName ?: ""
                val titles = courseModuleDetails?.basicClassInfo?.titles
                if (titles != null) {
                    courseVideoCompletedEventAttributes.productName = titles
                }
                // Only the first target is used, and only when the list is not empty and its title
                // is not empty; otherwise target is left unset here.
                if (!entity.target.isNullOrEmpty() && !entity.target!![0].title.isNullOrEmpty()) {

                    courseVideoCompletedEventAttributes.target = entity.target!![0].title!!
                }
                // Example: a demo class is "Demo" whatever it costs, a cost of 0 gives "Free", and
                // a cost of 499 or a missing cost gives "Paid".
                if (entity.isDemoClass) {
                    courseVideoCompletedEventAttributes.type = "Demo"
                } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                    courseVideoCompletedEventAttributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
                } else {
                    courseVideoCompletedEventAttributes.type = "Paid"
                }
                courseCompletedEvents.setValue(Event2(courseVideoCompletedEventAttributes))
            }
        }
    }

    fun getLessonTitle(): String? {
        return courseId2
    }

    fun getEntityAltEvents(): MutableLiveData<Event2<Entity?>> {
        return entityAltLiveData
    }

    /**
     * Builds the same attributes as trackCourseVideoCompleted, with the same name, target and type
     * rules, but posts them on courseResumedEvents.
     */
    fun trackCourseVideoResumed(prodName: String, prodId: String) {
        val moduleDetails = courseModuleDetails
        if (moduleDetails != null) {
            val entity: com.dornerio.tbapp.models.stateHandling.course.response.Entity? = moduleDetails.entity
            if (entity != null) {
                val courseVideoResumedEventAttributes = CourseVideoResumedEventAttributes()
                courseVideoResumedEventAttributes.productId = prodId
                courseVideoResumedEventAttributes.entityID = entity.id.orEmpty()
                courseVideoResumedEventAttributes.screen = "CourseVideo"
                courseVideoResumedEventAttributes.clickText = entity.name ?: entity.entityName ?: ""
                courseVideoResumedEventAttributes.entityName = entity.name ?: entity.entityName ?: ""
                val titles = courseModuleDetails?.basicClassInfo?.titles
                if (titles != null) {
                    courseVideoResumedEventAttributes.productName = titles
                }
                if (!entity.target.isNullOrEmpty() && !entity.target!![0].title.isNullOrEmpty()) {

                    courseVideoResumedEventAttributes.target = entity.target!![0].title!!
                }
                if (entity.isDemoClass) {
                    courseVideoResumedEventAttributes.type = "Demo"
                } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                    courseVideoResumedEventAttributes.type = if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid"
                } else {
                    courseVideoResumedEventAttributes.type = "Paid"
                }
                courseResumedEvents.setValue(Event2(courseVideoResumedEventAttributes))
            }
        }
    }

    /**
     * Every outcome sets both streams. A response posts its module list, or an empty list when
     * moduleList is null, together with its reminderFlag. A null response or an exception posts an
     * empty list and a null flag, which replaces any earlier list.
     */
    fun getLessonModulesList(lessonId: String, masterclassId: String, parentType: String) {
        viewModelScope.launch {
            try {
                val lessonResponse = scope.getLessonModulesList(lessonId, masterclassId, parentType)
                if (lessonResponse != null) {
                    listLiveData.setValue(lessonResponse.moduleList ?: emptyList())
                    loadingLiveData.setValue(lessonResponse.reminderFlag)
                } else {
                    listLiveData.setValue(emptyList())
                    loadingLiveData.setValue(null)
                }
            } catch (ex: Exception) {
                listLiveData.setValue(emptyList())
                loadingLiveData.setValue(null)
            }
        }
    }

    fun getErrorEventLiveData(): MutableLiveData<Event2<Boolean>> = booleanEventLiveData6

    /**
     * Fills an OctoValueHolder with the course-video values by position: 1 product id, 2 entity
     * id, 3 screen, 4 and 8 the name, 5 the target title, 6 the type, 7 the titles. It is posted
     * on activityLiveData2, which getCourseVideoStartedEvents exposes.
     */
    fun trackGalveVanEvent(prodName: String, prodId: String) {
        val moduleDetails = courseModuleDetails
        if (moduleDetails != null) {
            val entity: com.dornerio.tbapp.models.stateHandling.course.response.Entity? = moduleDetails.entity
            if (entity != null) {
                val featureUsedSuccessfully = OctoValueHolder()
                featureUsedSuccessfully.setFirstValue(prodId)
                featureUsedSuccessfully.setSecondValue(entity.id.orEmpty())
                featureUsedSuccessfully.setThirdValue("CourseVideo")
                featureUsedSuccessfully.setFourthValue(entity.name ?: entity.entityName ?: "")
                featureUsedSuccessfully.setEighthValue(entity.name ?: entity.entityName ?: "")
                val titles = courseModuleDetails?.basicClassInfo?.titles
                if (titles != null) {
                    featureUsedSuccessfully.setSeventhValue(
                            titles
                    )
                }
                if (!entity.target.isNullOrEmpty() && !entity.target!![0].title.isNullOrEmpty()) {

                    featureUsedSuccessfully.setFifthValue(entity.target!![0].title!!)
                }
                if (entity.isDemoClass) {
                    featureUsedSuccessfully.setSixthValue("Demo")
                } else if (courseModuleDetails?.basicClassInfo?.cost != null) {
                    featureUsedSuccessfully.setSixthValue(if (courseModuleDetails?.basicClassInfo?.cost == 0) "Free" else "Paid")
                } else {
                    featureUsedSuccessfully.setSixthValue("Paid")
                }
                activityLiveData2.setValue(Event2(featureUsedSuccessfully))
            }
        }
    }

    override fun onLessonSelected(lessonItem: MasterclassUILessonItem) {
        lessonItemLiveData.setValue(lessonItem)
    }

    fun getModuleList(): LiveData<List<Any>> {
        return listLiveData
    }

    // ---- merged from CourseVideoViewModel.5.kt ----

    private var entityEvent: MutableLiveData<Event2<Entity>> = MutableLiveData()


    private var booleanEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()

    fun getEntityData2(): MutableLiveData<Event2<Entity>> {
        return entityEvent
    }

    /**
     * Only an explicit false counts. A null isPremium or missing details leave booleanLiveData4
     * unchanged.
     */
    fun flagNonPremium() {
        if (courseModuleDetails?.basicClassInfo?.isPremium == false)
            booleanLiveData4.value = true
    }

    fun getVideoReadyLiveData(): LiveData<Boolean?> {
        return isLoading
    }

    fun getNextActivityLiveData2(): MutableLiveData<NextActivity> {

        return nextActivityLiveData2
    }

    fun getPreviousActivityLiveData(): MutableLiveData<NextActivity> {

        return nextActivityLiveData
    }


    fun postLessonModuleStatus(lessonId: String, moduleId: String, parentId: String, status: String, parentType: String) {
        viewModelScope.launch {
            try {
                        courseRepository2.fetchModuleUpdate(lessonId, status, moduleId, parentId, parentType)
            } catch (e: Exception) {
                // Status update failures are ignored
            }
        }
    }


    /**
     * Builds a list row for the current entity, marked as watched, with a watch-again button,
     * duration text, start date and a download state, progress and actions looked up by module id.
     * fromNonCourse decides which entity flag sets downloadability (isOffline or
     * availableForDownload) and which course id and name go into the bundle. Without details the
     * row still gets its ids and bundle, type "Live Class", an empty title and an empty room name.
     */
    fun createLiveClassItem(
        moduleId: String,
        fromNonCourse: Boolean,
        parentId: String,
        parentType: String,
        lessonId: String,
        fromLessons: Boolean,
        isGalveVan: Boolean
    ): LiveClassItemViewType {
        val liveClass = LiveClassItemViewType()
        liveClass.type =
            if (TextUtils.isEmpty(courseModuleDetails?.entity?.type)) "Live Class" else courseModuleDetails?.entity?.type!!
        if (fromNonCourse) {
            courseModuleDetails?.entity?.let { liveClass.isAvailableForDownload = it.isOffline }
        } else {
            courseModuleDetails?.entity?.let { liveClass.isAvailableForDownload = it.availableForDownload }
        }
        liveClass.isSeen = true
        courseModuleDetails?.entity?.let { liveClass.metaData = ClickTagConstants.formatDuration(resources, it.duration) }
        liveClass.cta = resources.getString(R.string.watch_again)
        courseModuleDetails?.entity?.startTime?.let {
            liveClass.date = ClickTagConstants.formatStartDate(it)
            liveClass.isDateVisible = true
        }
        liveClass.allAttachments = null
        liveClass.attachmentToShow = null
        liveClass.id = moduleId
        liveClass.downloadState = getModuleIndex(moduleId)
        // The download state also goes to updateVideoEnded, which latches once it sees state 5.
        updateVideoEnded(liveClass.downloadState)
        liveClass.downloadProgress = ClickTagConstants.getDownloadProgress(videoDownloadRepo, moduleId)
        liveClass.downloadActions = ClickTagConstants.getDownloadActions(moduleId, liveClass.downloadState)
        // Unlike the ?: chains in the analytics builders, an empty name falls through here.
        // Example: name "" and entityName "Optics 1" give "Optics 1", and both empty or null give
        // "". The result is never null, so the title is always set.
        val name: String? = if (!courseModuleDetails?.entity?.name.isNullOrEmpty()) courseModuleDetails?.entity?.name!! else if (!courseModuleDetails?.entity?.entityName.isNullOrEmpty()) courseModuleDetails?.entity?.entityName!! else ""
        val bundle = SelvoLiaModuleBundle()
            bundle.isFromLessons = fromLessons
            bundle.isFromNonCourse = fromNonCourse
            bundle.lessonId = lessonId
            bundle.parentType = parentType
            bundle.parentId = parentId
            liveClass.setFromNonCourse(fromNonCourse)
            liveClass.parentType = parentType
            liveClass.parentId = parentId
            liveClass.lessonId = lessonId
            // Non-course videos carry fixed placeholder course ids and names; the study-tab values
            // overwrite the masterclass ones when isGalveVan is set.
            if (fromNonCourse) {
                bundle.courseId = "dummy_course_id_for_masterclass"
                bundle.courseName = "MasterClass Series"
                liveClass.courseName = "MasterClass Series"
                if(isGalveVan){
                    bundle.courseId = "dummy_course_id_for_galvevan"
                    bundle.courseName = "Study Section Videos"
                    liveClass.courseName = "Study Section Videos"
                }
            } else {
                val titles = courseModuleDetails?.basicClassInfo?.titles
                bundle.courseId = courseModuleDetails?.basicClassInfo?.id
                bundle.courseName = titles
                if (titles != null) {
                    liveClass.courseName = titles
                }
            }
            bundle.moduleId = moduleId
            bundle.clickTag = ClickTagConstants.getClickTag()
            bundle.moduleName = name
            if (name != null) {
                liveClass.title = name
            }
            liveClass.selvoLiaModuleBundle = bundle
        liveClass.roomName =
            courseModuleDetails?.entity?.chatRoomId ?: ""
        return liveClass
    }



    fun getVideoProgressLiveData(): MutableLiveData<Event2<Pair<String?, Boolean?>>> {

        return pairLiveData
    }

    /**
     * Stores the ids and names under this class's own field names, putting entityId into
     * countdownText and productId into chatText. Only when a context is given does it track the
     * masterclass tab event built from the share fields.
     */
    fun setEntityDetails(context: Context?, entityId: String, entityName: String, productId: String, productName: String, groupTagID: String, groupTagName: String) {
        this.countdownText = entityId
        this.entityName = entityName
        this.chatText = productId
        this.productName = productName
        groupTag = groupTagName
        groupTagId = groupTagID
        if (context != null)
            AnalyticsTracker.track(MasterclassVideoTabEvent(this.buildCourseTabState()), context)
    }



    /**
     * The repository's currentTime, as text, goes into both signedUrl and realTime of a copy of
     * the note; a missing time gives "" in both. A failure gives a copy with realTime "" and the
     * note's own signedUrl. Either way the caller's note object is left as it was.
     */
    fun fetchLiveVideoTimestamp(note: Note, moduleId: String) {
        viewModelScope.launch {
            try {
                val s2 = courseRepository2.getSignedUrl(moduleId).data?.currentTime?.toString().orEmpty()
                getNoteEvent().value = Event2(note.copy(signedUrl = s2, realTime = s2))
            } catch (e: Exception) {
                e.message?.let { Log.d("LIVE_TIME", it) }
                getNoteEvent().value = Event2(note.copy(realTime = ""))
            }
        }
    }

    fun getCompletedEventLiveData(): MutableLiveData<Event2<GalveVanVideoCompletedEventAttributes>> {

        return galveVanCompletedLiveData
    }

    /**
     * A premium flag of exactly true gives "SelectCourse" and anything else, null included, gives
     * "LearnCourse". The attributes match buildScreenAttributes but are posted instead of
     * returned.
     */
    fun trackCourseVideoScreen(prodName: String, referrer: String?, watchTime: String, notesCount: String) {
        val premium = courseModuleDetails?.basicClassInfo?.isPremium == true
        val planName = if (premium) "SelectCourse" else "LearnCourse"

        courseModuleDetails?.entity?.let { entity ->
            val screenAttributes = CourseVideoScreenAttributes(
                    referrer ?: "",
                    entity.name.orEmpty(),
                    planName,
                    "CourseVideo",
                    prodName,
                    notesCount,
                    entity.id.orEmpty(),
                    watchTime
            )
            courseVideoScreenEvents.value = Event2(screenAttributes)
        }
    }

    fun getMessageLiveData(): MutableLiveData<Event2<String>> {

        return categoryEventLiveData
    }

    fun getResumedEventLiveData(): MutableLiveData<Event2<GalveVanVideoResumedEventAttributes>> {
        return galveVanResumedLiveData
    }

    /**
     * Returns the attributes without posting them, or null while no details or entity are loaded.
     */
    fun buildScreenAttributes(referrer: String?, productName: String, watchTime: String, notesCount: String): CourseVideoScreenAttributes? {
        val premium = courseModuleDetails?.basicClassInfo?.isPremium == true
        val planName = if (premium) "SelectCourse" else "LearnCourse"
        var screenAttr: CourseVideoScreenAttributes? = null
        courseModuleDetails?.entity?.let { entity ->
            screenAttr = CourseVideoScreenAttributes(
                    referrer ?: "",
                    entity.name.orEmpty(),
                    planName,
                    "CourseVideo",
                    productName,
                    notesCount,
                    entity.id.orEmpty(),
                    watchTime
            )
        }
        return screenAttr
    }

    private var message: MutableLiveData<Int> = MutableLiveData()

    /**
     * Wraps the demo next-activity data in a NextActivity with fixed false flags and empty
     * strings, using availableFrom (or "") in two positions. The result is posted on
     * activityLiveData, which getNextSuggestedActivityLiveData exposes; null input posts nothing.
     */
    fun onNextActivityLoaded(nextActivityData: NextActivityData?) {
        if (nextActivityData != null) {
            val activity = NextActivity(
                    false,
                    false,
                    null,
                    false,
                    nextActivityData.getType(),
                    "",
                    nextActivityData.getAvailableFrom() ?: "",
                    nextActivityData.getName(),
                    false,
                    nextActivityData.getAvailableFrom() ?: "",
                    nextActivityData.getId(),
                    "")
                    activity.setCurTime(
                            nextActivityData.curTime ?: "")
                    activityLiveData.value = activity
        }
    }


    fun getSessionLiveData(): MutableLiveData<Event2<LessonEventAttributes>> {

        return courseEventLiveData
    }

    /**
     * The call runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun postPageVisited(screen: String, entityId: String, groupingId: String) {
        viewModelScope.launch {
            apiClient.invoke(screen, category = groupingId, product = entityId)
        }
    }

    /**
     * Only the first crossing counts, because isFirstLoad turns false once the threshold is met.
     * The digits before the first ':' are read as minutes and compared with the duration in whole
     * minutes. Example: timeStamp "41:20" and duration 3000000 ms (50 minutes) give 41*100/50 =
     * 82, which is at least 80. If more than the remote-config delay has passed since time, the
     * entity is marked completed and, unless the caller says it already is, the status "complete"
     * is sent.
     */
    fun updateWatchProgress(timeStamp: String, duration: Long, time: Long, moduleId: String, productId: String, isLiveClass: Boolean, isCompleted :Boolean) {
        try {
            val splitTime = timeStamp
            if (isFirstLoad) {
                var minutes = ""
                for (i in splitTime.indices) {
                    if (splitTime[i] == ':')
                        break
                    minutes += splitTime[i]
                }

                // A timeStamp with no digits before ':' throws NumberFormatException here, and the
                // catch below swallows it. A duration under one minute gives progress 0, so the
                // check never passes.
                val currentProgress = minutes.toInt()
                val progress = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS)
                if (progress > 0 && (currentProgress * 100 / progress).toInt() >= 80 && (System.currentTimeMillis() - time) > RemoteConfigManager.getInstance().videoProgressPresubmitDelay().toLong()) {
                    isFirstLoad = false
                    booleanLiveData3.value = true
                       if(!isCompleted)
                            updateLessonStatus(productId, moduleId, "complete")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---- merged from CourseVideoViewModel.6.kt ----

    fun getZaltetiaEvent(): MutableLiveData<Event<ZaltetiaVideoEventsAttributes>> = zaltetiaEvent

    /**
     * Loading carries an empty response. Success requires success to be exactly true, so false or
     * null becomes an Error with the message "Error", and exceptions become Error too.
     */
    fun postPhoneCall(phone: String, courseId: String?, courseName: String?) {
        viewModelScope.launch {
            try {
                getReportResult().value = RequestResult.Loading(CommonResponseWithMessageOnly())
                val response = feedbackRepository2.requestCallback(
                    phone,
                    courseId ?: "",
                    courseName ?: "",
                    ""
                )

                if (response.success == true) {
                    getReportResult().value = RequestResult.Success(response)
                } else {
                    getReportResult().value = RequestResult.Error(Exception("Error"))
                }
            } catch (e: Exception) {
                getReportResult().value = RequestResult.Error(e)
            }
        }
    }
    /**
     * Category names reach the screen here as one-shot events: rateClass, onReportIssueClicked,
     * saveVideoItem, unSaveVideoItem, emitPdfNotesClicked and onEventTriggerRequired all send
     * theirs, and getMessageLiveData exposes them.
     */
    fun postCategory(category: String) {
        categoryEventLiveData.value = Event(category)
    }
    /**
     * The list position is passed on to rateClass as the rating.
     */
    override fun onPositionChanged(position: Int) {
        rateClass(position)
    }

    private val premiumEntityLiveData = MutableLiveData<Entity>()
    private val nonPremiumEntityLiveData = MutableLiveData<Entity>()

    // Routes the current entity to the premium or the non-premium stream
    fun checkPremiumClass() {
        // A null isPremium counts as non-premium, and nothing is posted before details are loaded.
        val details = courseModuleDetails ?: return
        if (details.basicClassInfo?.isPremium == true) {
            premiumEntityLiveData.value = details.entity
        } else {
            nonPremiumEntityLiveData.value = details.entity
        }
    }

    fun getBooleanLiveData(): MutableLiveData<Boolean> = booleanLiveData

    fun getStringState(): MutableLiveData<String> = subtitleLiveData

    fun getStringLiveData(): MutableLiveData<String> = stringLiveData
    fun getTimeLiveData() = timeLiveData

    /**
     * Builds the select-started event from the loaded entity and posts it on
     * selectStartedLiveData. The caller's productName is overwritten by basicClassInfo titles when
     * those exist. Only a cost of exactly 0 gives "Free"; a demo gives "Demo" and every other case
     * "Paid".
     */
    fun postSelectVideoStarted(
        productName: String,
        productId: String,
        pitchedProductId: String? = null,
        pitchedProductName: String? = null,
        groupTagId: String,
        groupTag: String,
        openedFrom:String
    ) {
        // The group tags are stored before the early returns, so they are kept even when no
        // details are loaded yet.
        this.groupTagId = groupTagId
        this.groupTag = groupTag

        val details = courseModuleDetails ?: return
        val entity = details.entity ?: return

        val attrs = SelectVideoStartedEventAttributes().apply {
            this.productId = productId
            this.entityID = entity.id.orEmpty()
            this.productName = productName
            this.screen = "CourseVideo"
            this.previousScreen = openedFrom
            this.clickText = entity.name ?: entity.entityName.orEmpty()
            this.entityName = entity.name ?: entity.entityName.orEmpty()
            this.pitchedProductID = pitchedProductId.orEmpty()
            this.pitchedProductName = pitchedProductName.orEmpty()

            details.basicClassInfo?.titles?.let {
                this.productName = it
            }

            entity.target?.firstOrNull()?.title?.let {
                if (it.isNotEmpty()) target = it
            }

            type = when {
                entity.isDemoClass -> "Demo"
                details.basicClassInfo?.cost == 0 -> "Free"
                else -> "Paid"
            }

            this.groupTagID = this@CourseVideoViewModel.groupTagId
            this.groupTag = this@CourseVideoViewModel.groupTag
        }

        selectStartedLiveData.value = Event(attrs)
    }

    fun getZaltetiaClickedLiveData(): MutableLiveData<Event<ZaltetiaVideoEventsAttributes>> = zaltetiaClickedLiveData

    // ================= Analytics 3 =================

    private val zaltetiaVideoLiveData = MutableLiveData<Event<ZaltetiaVideoEventsAttributes>>()

    fun getZaltetiaVideoLiveData(): MutableLiveData<Event<ZaltetiaVideoEventsAttributes>> = zaltetiaLiveData2
    fun postSelectVideoResumed(productName: String, productId: String) {
        val details = courseModuleDetails ?: return
        val entity = details.entity ?: return

        val attrs = SelectVideoResumedEventAttributes().apply {
            this.productId = productId
            this.entityID = entity.id.orEmpty()
            this.screen = "CourseVideo"
            this.clickText = entity.name ?: entity.entityName.orEmpty()
            this.entityName = entity.name ?: entity.entityName.orEmpty()

            details.basicClassInfo?.titles?.let {
                this.productName = it
            }

            entity.target?.firstOrNull()?.title?.let {
                if (it.isNotEmpty()) target = it
            }

            type = when {
                entity.isDemoClass -> "Demo"
                details.basicClassInfo?.cost == 0 -> "Free"
                else -> "Paid"
            }
        }

        selectResumedLiveData.value = Event(attrs)
    }
    /**
     * Unlike the started and resumed events, click text and entity name use name alone here, so a
     * null name gives "" even when entityName is set.
     */
    fun postSelectVideoCompleted(productName: String,productId: String) {
        val details = courseModuleDetails ?: return
        val entity = details.entity ?: return

        val attrs = SelectVideoCompletedEventAttributes().apply {
            this.productId = productId
            this.entityID = entity.id.orEmpty()
            this.screen = "CourseVideo"
            this.clickText = entity.name.orEmpty()
            this.entityName = entity.name.orEmpty()
            this.productName = productName

            details.basicClassInfo?.titles?.let {
                this.productName = it
            }

            entity.target?.firstOrNull()?.title?.let {
                if (it.isNotEmpty()) target = it
            }

            type = when {
                entity.isDemoClass -> "Demo"
                details.basicClassInfo?.cost == 0 -> "Free"
                else -> "Paid"
            }
        }

        selectCompletedLiveData.value = Event(attrs)
    }

    private val statusEventLiveData = MutableLiveData<Event<Boolean>>()

    fun getStringEventLiveData() = stringEventLiveData

    fun getStatusEventLiveData() = statusEventLiveData

    // ================= Live / Masterclass =================

    override fun onMessage(mcSeriesID: String) {
        joinMasterclassSeries(true, mcSeriesID)
    }

    /**
     * Wraps the rebuilt row in a list for the repository, and the updated list it returns replaces
     * anyLiveData through setList; errors are ignored. While moduleId is null nothing is built,
     * and an empty list is sent.
     */
    fun updateLiveClassDownloadState(
        isDownloaded: Boolean,
        parentId: String,
        parentType: String,
        lessonId: String,
        isDownloading: Boolean,
        isFailed: Boolean
    ) {

        val scheduleList = ArrayList<Any>().apply {
            moduleId?.let { mId ->
                createLiveClassItem(mId, isDownloaded, parentId, parentType, lessonId, isDownloading, isFailed)?.let { add(it) }
            }
        }

        courseCardRepository.updateModuleDownloadState(scheduleList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setList(it) }, { })
    }

    // ================= Utils =================

    fun isSavedClass(productId: String?, moduleId: String?): Boolean {
        // Falls back to moduleId when productId is null or empty, then looks the id up in the
        // stored enrolled select courses. Example: productId "" and moduleId "m1" check "m1". A
        // null enrolled list gives false.
        val enrolled = AppPrefs.getSelectCoursesEnrolled()
        val id = productId.takeUnlessOrBlank(moduleId)
        return enrolled?.contains(id) == true
    }

    // ================= Unsave Video =================
    fun getModuleId() = moduleId

    /**
     * Loading is posted first, and the "UnSaveClass" category event goes out before the request,
     * so it is sent even when the unsave fails.
     */
    fun unSaveVideoItem(request: SaveVideoEntityRequest) {
        viewModelScope.launch {
            getRequestResults().setValue(RequestResult.Loading(""))
            try {
                postCategory("UnSaveClass")
                val requestResults = getRequestResults()
                val data = courseSettingsRepository.unSaveVideoItem(request)
                requestResults.setValue(RequestResult.Success(data))
            } catch (e: Exception) {
                getRequestResults().setValue(RequestResult.Error(e))
            }
        }
    }

    // ================= Goals =================

    fun containsGoalId(goalId: String?): Boolean {
        // A null goalId is never found. Otherwise the method returns true at the first stored
        // subscription with the same goalId.
        AppPrefs.getGoalSubs()?.forEach {
            if (goalId != null && goalId == it.goalId) return true
        }
        return false
    }

    /**
     * Returns the receiver unless it is null or empty; in that case it returns b, which may itself
     * be null.
     */
    private fun String?.takeUnlessOrBlank(b: String?) =
        if (this.isNullOrEmpty()) b else this

    // ---- merged from CourseVideoViewModel.7.kt ----

    fun emitGalveVanVideoCompleted(prodName: String, prodId: String, isFromExamScreen: Boolean, examName: String) {
        // From an exam screen, examName replaces the {examName} placeholder, so "Physics" gives
        // "Specific Exam Screen ~ Physics"; otherwise the study group name stored in AppPrefs is
        // used. Click text and entity name use name alone, so a null name gives "" here, while the
        // resumed event falls back to entityName.
        courseModuleDetails?.let { detail ->
            detail.entity?.let { it1 ->
                val galveVanVideoCompletedEventAttributes = GalveVanVideoCompletedEventAttributes()
                galveVanVideoCompletedEventAttributes.entityID = it1.id.orEmpty()

                if (isFromExamScreen)
                    galveVanVideoCompletedEventAttributes.screen =
                        "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
                else galveVanVideoCompletedEventAttributes.screen =
                    "Specific Study Lesson Internal- ${AppPrefs.getGalveVanGroupName()}"

                galveVanVideoCompletedEventAttributes.clickText = it1.name.orEmpty()

                galveVanVideoCompletedEventAttributes.entityName = it1.name.orEmpty()

                it1.target.takeIf { it.isNullOrEmpty().not() }?.let {
                    it1.target?.get(0)?.title?.takeIf { it.isNotEmpty() }?.let { title ->
                        galveVanVideoCompletedEventAttributes.target = title
                    }
                }

                if (it1.isDemoClass) {
                    galveVanVideoCompletedEventAttributes.type = "Demo"
                } else {
                    courseModuleDetails?.basicClassInfo?.cost?.let {
                        if (courseModuleDetails?.basicClassInfo?.cost == 0) {
                            galveVanVideoCompletedEventAttributes.type = "Free"

                        } else {
                            galveVanVideoCompletedEventAttributes.type = "Paid"

                        }
                    } ?: kotlin.run {
                        galveVanVideoCompletedEventAttributes.type = "Paid"
                    }
                }

                galveVanCompletedLiveData.value = Event(galveVanVideoCompletedEventAttributes)
            }
        }
    }

    /**
     * The completion callback is routed to the report-issue event and its category.
     */
    override fun onCompleted() {
            onReportIssueClicked()
    }

    fun getLessonItem(): LiveData<MasterclassUILessonItem> {
        return lessonItemLiveData
    }

    fun getRequestResults(): MutableLiveData<RequestResult<Any>> {
        return requestResults
    }

    /**
     * Uses the same screen, target and type rules as emitGalveVanVideoCompleted, but names fall
     * back from name to entityName, and the result goes to galveVanResumedLiveData.
     */
    fun emitGalveVanVideoResumed(prodName: String, prodId: String, isFromExamScreen: Boolean, examName: String) {
        courseModuleDetails?.let { detail ->
            detail.entity?.let { it1 ->
                val galveVanVideoResumedEventAttribute = GalveVanVideoResumedEventAttributes()
                galveVanVideoResumedEventAttribute.entityID = it1.id.orEmpty()

                if (isFromExamScreen)
                    galveVanVideoResumedEventAttribute.screen =
                        "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
                else galveVanVideoResumedEventAttribute.screen =
                    "Specific Study Lesson Internal- ${AppPrefs.getGalveVanGroupName()}"

                galveVanVideoResumedEventAttribute.clickText = it1.name ?: it1.entityName ?: ""

                galveVanVideoResumedEventAttribute.entityName = it1.name ?: it1.entityName ?: ""

                it1.target.takeIf { it.isNullOrEmpty().not() }?.let {
                    it1.target?.get(0)?.title?.takeIf { it.isNotEmpty() }?.let { title ->
                        galveVanVideoResumedEventAttribute.target = title
                    }
                }

                if (it1.isDemoClass) {
                    galveVanVideoResumedEventAttribute.type = "Demo"
                } else {
                    courseModuleDetails?.basicClassInfo?.cost?.let {
                        if (courseModuleDetails?.basicClassInfo?.cost == 0) {
                            galveVanVideoResumedEventAttribute.type = "Free"

                        } else {
                            galveVanVideoResumedEventAttribute.type = "Paid"

                        }
                    } ?: kotlin.run {
                        galveVanVideoResumedEventAttribute.type = "Paid"
                    }
                }

                galveVanResumedLiveData.value = Event(galveVanVideoResumedEventAttribute)
            }
        }
    }

    /**
     * Does nothing until an entity with resource URLs is loaded. Otherwise only the first resource
     * of the first list is used, by emitPdfNotesClicked.
     */
    fun processEntityResources() {
        entity?.let { entity ->
            entity.resourceUrls?.let {
                emitPdfNotesClicked(it)
            }
        }
    }

    fun getMasterclassReminderPopup(): LiveData<RequestResult<MasterclassReminderPopup>> {
        return masterclassReminderPopup
    }

    fun getNoteEvent() = noteEvent


    /**
     * Uses LessonEventAttributes with the same screen, name, target and type rules as the other
     * study events. The titles go into label, and the event is posted on courseEventLiveData,
     * which getSessionLiveData exposes.
     */
    fun emitGalveVanEntityEvent(prodName: String, prodId: String, isFromExamScreen: Boolean, examName:String) {
        courseModuleDetails?.let { detail ->
            detail.entity?.let { it1 ->
                val masterclassEventsAttributes = LessonEventAttributes()
                masterclassEventsAttributes.entityId = it1.id.orEmpty()

                if (isFromExamScreen)
                    masterclassEventsAttributes.screen =
                        "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
                else masterclassEventsAttributes.screen =
                    "Specific Study Lesson Internal- ${AppPrefs.getGalveVanGroupName()}"

                masterclassEventsAttributes.clickText = it1.name ?: it1.entityName ?: ""

                masterclassEventsAttributes.entityName = it1.name ?: it1.entityName ?: ""

                courseModuleDetails?.basicClassInfo?.titles?.let {
                    masterclassEventsAttributes.label = it
                }

                it1.target.takeIf { it.isNullOrEmpty().not() }?.let {
                    it1.target?.get(0)?.title?.takeIf { it.isNotEmpty() }?.let { title ->
                        masterclassEventsAttributes.target = title
                    }
                }

                if (it1.isDemoClass) {
                    masterclassEventsAttributes.type = "Demo"
                } else {
                    courseModuleDetails?.basicClassInfo?.cost?.let {
                        if (courseModuleDetails?.basicClassInfo?.cost == 0) {
                            masterclassEventsAttributes.type = "Free"

                        } else {
                            masterclassEventsAttributes.type = "Paid"

                        }
                    } ?: kotlin.run {
                        masterclassEventsAttributes.type = "Paid"
                    }
                }

                courseEventLiveData.value = Event(masterclassEventsAttributes)
            }
        }
    }

    /**
     * Only the first resource of the first inner list counts. Example: [[A, B], [C]] posts A's
     * name and url along with the "pdfNotesClicked" category event. Empty lists, or a missing name
     * or url, post nothing.
     */
    fun emitPdfNotesClicked(resourceUrls: List<List<ResourceUrl>>) {
        val pdfName = resourceUrls.getOrNull(0)?.getOrNull(0)?.name
        val pdfUrl = resourceUrls.getOrNull(0)?.getOrNull(0)?.url

        if (pdfName != null && pdfUrl != null) {
            postCategory("pdfNotesClicked")
            downloadStatusEvents.value = (Event(Pair(pdfName, pdfUrl)))
        }
    }

    fun getObjectEvents(): MutableLiveData<Any> {
        return anyLiveData
    }

    fun emitZaltetiaGoalEvent(
        prodName: String,
        prodId: String,
        goalId: String?,
        goalName: String?
    ) {
        // goalId falls back to the selected goal in AppPrefs, and goalName to that goal's name
        // from DependencyRepository. productName starts as prodName and is replaced by the titles
        // when they exist.
        courseModuleDetails?.let { detail ->
            detail.entity?.let { it1 ->
                val zaltetiaVideoEventsAttributes = ZaltetiaVideoEventsAttributes()

                zaltetiaVideoEventsAttributes.goalId = goalId ?: AppPrefs.getSelectedGoalId()
                zaltetiaVideoEventsAttributes.entityID = it1.id.orEmpty()
                zaltetiaVideoEventsAttributes.productId = prodId
                zaltetiaVideoEventsAttributes.productName = prodName
                zaltetiaVideoEventsAttributes.goalName =
                    goalName ?: DependencyRepository.getGoalName(AppPrefs.getSelectedGoalId())
                zaltetiaVideoEventsAttributes.screen = "CourseVideo"
                zaltetiaVideoEventsAttributes.clickText = it1.name ?: it1.entityName ?: ""
                zaltetiaVideoEventsAttributes.entityName = it1.name ?: it1.entityName ?: ""

                courseModuleDetails?.basicClassInfo?.titles?.let {
                    zaltetiaVideoEventsAttributes.productName = it
                }

                it1.target.takeIf { it.isNullOrEmpty().not() }?.let {
                    it1.target?.get(0)?.title?.takeIf { it.isNotEmpty() }?.let { title ->
                        zaltetiaVideoEventsAttributes.target = title
                    }
                }

                // ZalteTia events are always tagged "Paid", with no demo or cost check.
                zaltetiaVideoEventsAttributes.type = "Paid"

                // This method, emitZaltetiaVideoEvent and emitZaltetiaCourseEvent build
                // nearly identical attributes. They differ in screen and in which LiveData
                // receives them, and observers tell them apart by that LiveData.
                zaltetiaEvent.value = Event(zaltetiaVideoEventsAttributes)

            }
        }
    }

    /**
     * Makes the same day-view choice as openNextActivity but has no lesson flag and no split by
     * type. Null details or a null activity post nothing.
     */
    fun getNextActivity(from: String?) {
        if (from != null && from == "from_day_view") {
            courseModuleDetails?.let {
                it.nextScheduledActivity?.let {
                    activityLiveData.value = it
                }
            }
        } else {
            courseModuleDetails?.let {
                it.nextActivity?.let {
                    activityLiveData.value = it
                }
            }
        }
    }


    fun getResources(): Resources {
        return resources
    }

    fun emitPdfNotesUrl(pdf: Pair<String, String>?) {
        if (pdf != null) {
            downloadStatusEvents.value = Event(pdf)
        }
    }
    fun getBooleanEvent(): MutableLiveData<Event<Boolean>> {
        return boolEvent
    }
    fun getVideoBufferEvent(): MutableLiveData<Event<VideoBufferEventAttributes>> {
        return videoBufferEvent
    }

    /**
     * Same attributes as the goal event, but they go to zaltetiaClickedLiveData and mark a
     * click.
     */
    fun emitZaltetiaVideoEvent(prodName: String, prodId: String, goalId: String?, goalName: String?) {
        courseModuleDetails?.let { detail ->
            detail.entity?.let { it1 ->
                val zaltetiaVideoEventsAttributes = ZaltetiaVideoEventsAttributes()

                zaltetiaVideoEventsAttributes.goalId = goalId ?: AppPrefs.getSelectedGoalId()
                zaltetiaVideoEventsAttributes.entityID = it1.id.orEmpty()
                zaltetiaVideoEventsAttributes.productId = prodId
                zaltetiaVideoEventsAttributes.productName = prodName
                zaltetiaVideoEventsAttributes.goalName = goalName ?: DependencyRepository.getGoalName(AppPrefs.getSelectedGoalId())
                zaltetiaVideoEventsAttributes.screen = "CourseVideo"
                zaltetiaVideoEventsAttributes.clickText = it1.name ?: it1.entityName ?: ""
                zaltetiaVideoEventsAttributes.entityName = it1.name ?: it1.entityName ?: ""

                courseModuleDetails?.basicClassInfo?.titles?.let {
                    zaltetiaVideoEventsAttributes.productName = it
                }

                it1.target.takeIf { it.isNullOrEmpty().not() }?.let {
                    it1.target?.get(0)?.title?.takeIf { it.isNotEmpty() }?.let { title ->
                        zaltetiaVideoEventsAttributes.target = title
                    }
                }

                zaltetiaVideoEventsAttributes.type = "Paid"

                zaltetiaClickedLiveData.value = Event(zaltetiaVideoEventsAttributes)

            }
        }
    }

    fun getEventState(): MutableLiveData<Event<VideoLessonSeriesDetail>> {
        return seriesDetailEvents
    }

    fun getModuleIndex(moduleId: String): Int {
        return ClickTagConstants.getDownloadState(videoDownloadRepo, moduleId)
    }

    /**
     * The screen here is "ZalteTiaCourse - " followed by prodName, for example
     * "ZalteTiaCourse - Maths". The rest of the fields follow the other ZalteTia events.
     */
    fun emitZaltetiaCourseEvent(
        prodName: String,
        prodId: String,
        goalId: String?,
        goalName: String?
    ) {
        courseModuleDetails?.let { detail ->
            detail.entity?.let { it1 ->
                val courseName = prodName
                val clickedCourseName =
                    "ZalteTiaCourse - {courseName}".replace("{courseName}", courseName)

                val zaltetiaVideoEventsAttributes = ZaltetiaVideoEventsAttributes()

                zaltetiaVideoEventsAttributes.goalId = goalId ?: AppPrefs.getSelectedGoalId()
                zaltetiaVideoEventsAttributes.entityID = it1.id.orEmpty()
                zaltetiaVideoEventsAttributes.productId = prodId
                zaltetiaVideoEventsAttributes.productName = prodName
                zaltetiaVideoEventsAttributes.goalName = goalName ?: DependencyRepository.getGoalName(AppPrefs.getSelectedGoalId())
                zaltetiaVideoEventsAttributes.screen = clickedCourseName
                zaltetiaVideoEventsAttributes.clickText = it1.name ?: it1.entityName ?: ""
                zaltetiaVideoEventsAttributes.entityName = it1.name ?: it1.entityName ?: ""

                courseModuleDetails?.basicClassInfo?.titles?.let {
                    zaltetiaVideoEventsAttributes.productName = it
                }

                it1.target.takeIf { it.isNullOrEmpty().not() }?.let {
                    it1.target?.get(0)?.title?.takeIf { it.isNotEmpty() }?.let { title ->
                        zaltetiaVideoEventsAttributes.target = title
                    }
                }

                zaltetiaVideoEventsAttributes.type = "Paid"

                // This is a separate stream from zaltetiaEvent, so course, goal and video
                // events never overwrite one another before observers read them.
                zaltetiaLiveData2.value = Event(zaltetiaVideoEventsAttributes)
            }
        }
    }

    // ---- merged from CourseVideoViewModel.8.kt ----

    private var savedPlaybackSpeed: Float = 1.0f

    /**
     * Filled only by loadEntityDetailsForMc. The save request of onLoadingChanged reads them, and
     * the live polls read pid and pType through getPid and getPType, where pType defaults to
     * "class".
     */
    private var videoId: String? = null

    private var lid: String? = null

    private var pType: String? = null

    private var pid: String? = null

    private val downloadRepository: VideoDownloadRepo get() = videoDownloadRepo

    private val downloadDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val entityDetail = MutableLiveData<Entity>()

    private val viewerCount = MutableLiveData<Int>()

    private var isRendering = MutableLiveData<Boolean>()

    private var isBuffering = MutableLiveData<Boolean>()

    private val relatedEntity = MutableLiveData<Entity>()

    private val secondaryEntity = MutableLiveData<Entity>()

    internal val entityEvents = MutableLiveData<Entity>()

    private val m3u8Url = MutableLiveData<String>()

    private val errorEvents = MutableLiveData<Event2<Any>>()

    private val permissionEvents = MutableLiveData<Event2<Boolean>>()

    /**
     * pollForLiveStreamUrl sets playbackEnabled false after every poll, successful or failed, and
     * sets playbackAllowed true once a live m3u8 arrives.
     */
    private val playbackEnabled = MutableLiveData<Boolean>()

    private val positionEvents = MutableLiveData<Event2<Int>>()

    private val reportIssueEvents = MutableLiveData<Event2<Boolean>>()

    private val ratingStar = MutableLiveData<Event2<Int>>()

    private val lastEntity = MutableLiveData<Entity>()

    private val enrollEntity = MutableLiveData<Entity>()

    private val playbackAllowed = MutableLiveData<Boolean>()

    private val courseScreenEvents = MutableLiveData<Event2<CourseVideoScreenAttributes>>()

    private val premiumEvents = MutableLiveData<Event2<OctoValueHolder>>()

    private val courseEvents = MutableLiveData<Event2<LessonEventAttributes>>()

    private val galveVanResumedEvents =
        MutableLiveData<Event2<GalveVanVideoResumedEventAttributes>>()

    private val classTitles = MutableLiveData<String>()

    private val ratingEvents = MutableLiveData<Event2<Boolean>>()

    /**
     * Receives the errors of fetchEntityDetails and retryWithNewM3u8.
     */
    private val failureEvents = MutableLiveData<Event2<Throwable>>()

    private val liveRestartEvent = MutableLiveData<Event2<Boolean>>()

    private val currentPosition = MutableLiveData<Int>()

    /**
     * Set by onResultReady and exposed through getEventState.
     */
    private val seriesDetailEvents = MutableLiveData<Event2<VideoLessonSeriesDetail>>()

    /**
     * retryAfterFailure and retryAfterStreamEnd both lead here, so each retry is a single fresh
     * m3u8 request.
     */
    fun retryStream() {
        retryWithNewM3u8()
    }

    fun getCourseVideoScreenEvents(): MutableLiveData<Event2<CourseVideoScreenAttributes>> {
        return courseVideoScreenEvents
    }

    fun getVideoDownloadConfig(): VideoDownloadConfig? {
        return videoDownloadConfig
    }

    /**
     * The position is converted to seconds as a Double, so 12500 ms becomes 12.5, and a null
     * position is reported as 0.0. The live label follows isLiveNow, the plan follows isPremium
     * and the orientation follows isLandscape. The first instructor's name is used, or "". Nothing
     * is posted before details are loaded.
     */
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

        val positionSeconds = currentPositionMillis?.div(1000.0)

        courseModuleDetails?.entity?.let { videoEntity ->
            val liveStatus =
                if (videoEntity.isLiveNow == true)
                    "Live"
                else
                    "Normal"

            val bufferingModel =
                VideoBufferEventAttributes(
                    videoEntity.id.orEmpty(),
                    videoEntity.name.orEmpty(),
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

    /**
     * The rating goes to ratingStar, followed by the "RateClass" category event. onPositionChanged
     * reuses this method with the list position as the rating.
     */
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

    /**
     * A current m3u8 is posted and ends the method. Without one, an empty string is posted only
     * when the video is completed, and otherwise nothing is posted. postValue lets this be called
     * from any thread.
     */
    fun updateM3u8Url() {
        entity?.m3u8?.let { m3u8 ->
            m3u8Url.postValue(m3u8)
            return
        }
        if (isCompleted) m3u8Url.postValue("")
    }

    fun getSelectedEntityId(): MutableLiveData<String> {
        return selectedEntityId
    }

    fun flattenResourceUrls(listOfLists: List<List<ResourceUrl>>?): ArrayList<Any> {
        return courseRepository2.buildPdfNotes(listOfLists)
    }

    fun getSavedPlaybackSpeed(): Float {
        return savedPlaybackSpeed
    }

    fun retryAfterFailure() = retryStream()

    override fun onResultReady(seriesDetailModel: VideoLessonSeriesDetail) {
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
     * Disposes each Rx container the class keeps, and ViewModel cancels viewModelScope itself.
     * After this, anything added to these composites is disposed at once.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        disposables.dispose()
        disposables2.dispose()
        compositeDisposables.dispose()
        downloadCheckDisposable?.dispose()
        downloadDisposables.dispose()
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
        viewModelScope.launch {
            try {
                val data = courseRepository2.getOnlyM3u8FromNonClassEntityAPI(
                    getPid() ?: "",
                    getModuleId() ?: "",
                    currentSlug,
                    getLessonTitle() ?: "",
                    getPType() ?: "class"
                )
                // The entity is marked live and unbroken before the answer is checked, whatever
                // status comes back. Only "broadcasting" publishes the new m3u8, or "" if it is
                // absent, on getStringEventLiveData. "broken" posts true on the provisioning
                // stream, and any other status posts nothing.
                entity?.isLiveCurrently = true
                entity?.streamBroken = false
                entity?.isBrokenCurrently = false
                entity?.isLiveNow = true
                entity?.live = true

                if (data?.entity?.streamStatus == "broadcasting") {
                    getStringEventLiveData().setValue(Event2(data?.entity?.m3u8.orEmpty()))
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
     * Marks the current entity live and unbroken again and posts a live restart event.
     */
    fun markLiveBroken() {
        entity?.isLiveCurrently = true
        entity?.streamBroken = false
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

    /**
     * Reports on masterclassState, the same stream joinMasterclassSeries uses, whereas
     * unSaveVideoItem reports on requestResults.
     */
    fun saveVideoItem(request: SaveVideoEntityRequest) {
        viewModelScope.launch {
            getMasterclassState().setValue(RequestResult.Loading(""))

            try {
                postCategory("SavedClass")

                val response =
                    courseSettingsRepository.saveVideoItem(request)
                getMasterclassState().setValue(RequestResult.Success(response))
            } catch (e: Exception) {
                getMasterclassState().setValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * The flag decides the direction: true unsaves and false saves. The request carries the ids
     * stored by loadEntityDetailsForMc, each "" if that method has not run.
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
            unSaveVideoItem(saveVideoEntityRequest)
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
        // config handler run on the observing thread. The subscription is kept in
        // downloadDisposables, which onCleared disposes.
        downloadDisposables.add(downloadRepository.observeDownloadConfig(moduleId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { config -> handleDownloadConfig(config) },
                { throwable -> errorEvents.setValue(Event2<Any>(throwable)) }
            ))
    }

    fun getCourseEvents(): MutableLiveData<Event2<LessonEventAttributes>> {
        return courseEvents
    }

    /**
     * Posts "" when details or basicClassInfo are missing, and otherwise posts the titles as they
     * are.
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
     * Each call stores the shown flag, raises the stored shown count by one (2 becomes 3) and
     * posts an event on ratingEvents.
     */
    fun onRatingShown(isShown: Boolean) {
        courseRepository2.setRatingShown(isShown)
        val shownCount = courseRepository2.getRatingShownCount()
        courseRepository2.setRatingShownCount(shownCount + 1)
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
     * Posts the replay event once, delaySec seconds later, on the main thread. The timer sits in
     * compositeDisposable, so onCleared stops a pending one.
     */
    fun scheduleDelayedRefresh(delaySec: Long) {
        compositeDisposable.addAll(
            Observable.timer(delaySec, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getReplayLiveData().setValue(Event2(true)) }, { })
        )
    }

    // Field projection requested for the entity when refreshing stream details.
    private fun getEntityProjection(): String {
        return "{\"entity\":{\"m3u8\":1,\"streamStatus\":1,\"chatRoomId\":1,\"rscInfo\":1,\"startTime\":1}}"
    }

    override fun onLessonSelected(item: Lesson) {
    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
    }

    // ---- state and requests of the course video screen ----

    private val actionEvents = MutableLiveData<Event2<ActionEvent>>()
    private val showProgress = MutableLiveData<Event2<Boolean>>()
    private val hideProgress = MutableLiveData<Event2<Boolean>>()
    private val showScreenshotTooltip = MutableLiveData<Event2<Boolean>>()
    /**
     * Set true when startCountdown(Entity) begins and false when onEntityReleased ends it;
     * setTimerVisible lets the screen set it directly.
     */
    private val timerVisible = MutableLiveData<Boolean>()
    private val courseNames = MutableLiveData<Event2<Pair<String, String>>>()
    private val moduleTitle = MutableLiveData<String>()
    /**
     * Written only by setPipMode and setVideoPlaying; isKeyboardDisabled reads isPipMode.
     */
    private var isPipMode = false
    private var isVideoPlaying = false

    fun getCourseModuleDetails(): CourseModuleDetailsData? = courseModuleDetails

    /** The loaded module's details, as the screen takes them. */
    fun getCourseModuleDetailsLiveData(): LiveData<RequestResult<Any>> = courseModuleDetailsLiveData

    /** Takes a video's download config, as a downloaded copy to play or a failed lookup. */
    fun handleVideoDownloadConfig(config: VideoDownloadConfig) = handleDownloadConfig(config)

    /** Takes freshly loaded course module details. */
    fun updateCourseModuleDetails(details: CourseModuleDetailsData) = handleCourseModuleDetails(details)

    fun isFullscreen(): Boolean = isFullscreen

    /**
     * Either picture-in-picture or fullscreen alone is enough to return true.
     */
    fun isKeyboardDisabled(): Boolean = isPipMode || isFullscreen

    /** The start position, in seconds, a YouTube video is cued at: the entity's saved progress. */
    fun getZoomScale(): Float = (entity?.watchProgress ?: 0L).toFloat()

    /** Requests to the player; the screen applies each one to its player controller. */
    fun getVideoEvent(): LiveData<Event2<ActionEvent>> = actionEvents

    fun resumePlayback() {
        actionEvents.value = Event2(ActionEvent.Play)
    }

    fun pauseVideo() {
        actionEvents.value = Event2(ActionEvent.Pause)
    }

    fun replayVideo() {
        actionEvents.value = Event2(ActionEvent.Replay)
    }

    fun setSeekPosition(positionMs: Long) {
        actionEvents.value = Event2(ActionEvent.SeekTo(positionMs))
    }

    /**
     * Seconds are turned into milliseconds before posting, so 10 becomes SeekBy(10000), while
     * setSeekPosition passes its milliseconds on unchanged.
     */
    fun seekForward(seconds: Long) {
        actionEvents.value = Event2(ActionEvent.SeekBy(TimeUnit.SECONDS.toMillis(seconds)))
    }

    /**
     * isRendering mirrors the playing flag for observers of getIsRendering.
     */
    fun setVideoPlaying(playing: Boolean) {
        isVideoPlaying = playing
        isRendering.value = playing
    }

    fun setPipMode(inPipMode: Boolean) {
        isPipMode = inPipMode
    }

    /** The live flag of the entity being played; a downloaded live class is played as live. */
    fun setLive(live: Boolean) {
        entity?.live = live
    }

    /**
     * Each call posts true on either showProgress or hideProgress, so observers tell the two apart
     * by the stream and not by the value.
     */
    fun setBuffering(buffering: Boolean) {
        isBuffering.value = buffering
        if (buffering) showProgress.value = Event2(true) else hideProgress.value = Event2(true)
    }

    fun getShowProgress(): LiveData<Event2<Boolean>> = showProgress

    fun getHideProgress(): LiveData<Event2<Boolean>> = hideProgress

    /** A player source error asks the screen to offer a retry. */
    fun onSourceError() {
        booleanEventLiveData2.value = Event2(true)
    }

    /** The screenshot tooltip is shown once, the first time a player becomes ready. */
    fun onPlayerReady() {
        // A stored flag of null or false both count as not yet shown, and the flag is saved before
        // the event is posted.
        if (courseRepository2.getStoredFlag() != true) {
            courseRepository2.setStoredFlag(true)
            showScreenshotTooltip.value = Event2(true)
        }
    }

    fun getShowScreenshotTooltip(): LiveData<Event2<Boolean>> = showScreenshotTooltip

    /** Ends the video: it counts as completed and the next activity is posted with the end flag. */
    fun onVideoEnded() {
        setCompleted(true)
        updateNextActivity("", isVideoEnded = true, hasCurrent = true, hasNext = false)
    }

    /** Shown while a live class counts down to its start. */
    fun getTimerVisibility(): LiveData<Boolean> = timerVisible

    fun setTimerVisible(visible: Boolean) {
        timerVisible.value = visible
    }

    /** The course titles and the entity name, posted with each loaded entity. */
    fun getCourseNames(): LiveData<Event2<Pair<String, String>>> = courseNames

    fun getModuleTitle(): LiveData<String> = moduleTitle

    /**
     * Example: titles "Physics Batch", name null and entityName "Optics 1" post ("Physics Batch",
     * "Optics 1") and set the module title to "Optics 1". Missing titles become "".
     */
    private fun postTitles(data: CourseModuleDetailsData) {
        val name = data.entity.name ?: data.entity.entityName ?: ""
        courseNames.value = Event2(Pair(data.basicClassInfo?.titles ?: "", name))
        moduleTitle.value = name
    }

    fun getLiveEntity(): LiveData<Entity> = premiumEntityLiveData

    fun getVodEntity(): LiveData<Entity> = nonPremiumEntityLiveData

    fun getShowLiveVideo(): LiveData<Event2<Entity>> = liveEntityEvent

    fun getSupportCardEntity(): LiveData<Entity> = entityEvents

    /** Builds the player data of the entity and hands it to the screen's player. */
    fun playEntity(entity: Entity) = loadVideo(entity)

    fun getCourseVideoStartedEvents(): LiveData<Event2<OctoValueHolder>> = activityLiveData2

    /**
     * The YouTube player reports its position and duration in seconds; this class only stores them
     * and returns them.
     */
    private var youtubeSecond = 0f
    private var youtubeDuration = 0f
    private var playbackBlocked = false

    /** The position of the YouTube player, in seconds, as it reports it. */
    fun updateCurrentSecond(second: Float) {
        youtubeSecond = second
    }

    fun currentSecond(): Float = youtubeSecond

    fun updateVideoDuration(duration: Float) {
        youtubeDuration = duration
    }

    fun videoDuration(): Float = youtubeDuration

    /** A YouTube player buffering is reported like the app player's buffering. */
    fun onBuffering(prodName: String, videoTitle: String?, isLandscape: Boolean, isOffline: Boolean, positionSeconds: Long) =
        publishVideoBufferEvent(prodName, videoTitle, isLandscape, isOffline, TimeUnit.SECONDS.toMillis(positionSeconds))

    /** While a refresh of the screen's data runs, nothing is played and no hint is shown. */
    fun setPlaybackBlocked(blocked: Boolean) {
        playbackBlocked = blocked
    }

    fun isPlaybackBlocked(): Boolean = playbackBlocked

    private val pollingEvents = MutableLiveData<Event2<PollingEvent>>()
    /**
     * Set by trackMasterclassPromo and never cleared, so isPromoTracked stays true from then on.
     */
    private var promoTracked = false

    /** Set once the entity is watched to the reporting threshold (see updateWatchProgress). */
    fun getEntityCompleted(): LiveData<Boolean> = booleanLiveData3
    fun getShowNextVideoCard(): LiveData<Boolean> = booleanLiveData5
    fun getHideNextVideoCard(): LiveData<Boolean> = booleanLiveData6
    /** An entity more than a day away: only its thumbnail and start are shown. */
    fun getShowThumbnail(): LiveData<Entity> = entityLiveData
    fun getPlayerHeightEvent(): LiveData<Event2<Int>> = positionEvents
    fun getPollCount(): LiveData<Event2<Int>> = intEventLiveData2
    fun getRemindNotification(): LiveData<Event2<Boolean>> = booleanEventLiveData7
    fun getStartLiveChat(): LiveData<Event2<Entity>> = entityEventLiveData2
    fun getPollingEvent(): LiveData<Event2<PollingEvent>> = pollingEvents

    fun postPollingEvent(event: PollingEvent) {
        pollingEvents.value = Event2(event)
    }

    fun isPromoTracked(): Boolean = promoTracked

    /**
     * Keeps the goal promotion shown on the video for the share analytics of this screen; the
     * promotion is tracked once per view model.
     */
    fun trackMasterclassPromo(goalId: String?, courseId: String?, batchId: String?, title: String?, courseType: String?, subjectName: String?, entryPoint: String?) {
        // title, courseType, subjectName and entryPoint become the share title, course name,
        // header and footer that buildCourseTabState reads. goalId, courseId and batchId are
        // stored in groupTagId, chatText and countdownText.
        promoTracked = true
        shareTitle = title
        this.courseName = courseType
        shareHeader = subjectName
        shareFooter = entryPoint
        groupTagId = goalId.orEmpty()
        chatText = courseId.orEmpty()
        countdownText = batchId.orEmpty()
    }

    /**
     * Replaces the module list with setValue, so it must be called on the main thread.
     */
    fun updateModules(modules: MutableList<Any>) {
        listLiveData.value = modules
    }
}
