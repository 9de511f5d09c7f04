package app.coursevideo

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.CourseCta
import app.analytics.LessonEventAttributes
import app.analytics.OctoValueHolder
import app.analytics.ScreenTab
import app.api2.MasterclassCallbacks
import app.base.BaseRepository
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
import vx0.*

class CourseVideoViewModel(
    private val resources: Resources,
    private val videoDownloadRepo: VideoDownloadRepo
) :
    ViewModel(),
    MasterclassCallbacks,
    LessonItemCallback,
    ResourceLoadCallback,
    ExamRequestCallback {

    private val courseModuleDetailsLiveData = MutableLiveData<RequestResult<Any>>()

    private val entityLiveData = MutableLiveData<Entity>()

    private val messageLiveData = MutableLiveData<Int>()

    private val listLiveData = MutableLiveData<List<Any>>()

    /**
     * This starts as null rather than false, so "not yet known" can be told apart from "not
     * loading".
     */
    private val isLoading = MutableLiveData<Boolean?>(null)

    private val lessonItemLiveData = MutableLiveData<MasterclassUILessonItem>()

    private var courseModuleDetails: CourseModuleDetailsData? = null

    private val courseRepository2 = CourseVideoRepo()

    /**
     * The repo is created on first use only, so resources are read when it is first needed, not at
     * construction.
     */
    private val scope by lazy { LessonsExploreRepo(getResources()) }

    private var entity: Entity? = null

    private var countdownText = ""
    private var entityName = ""
    private var chatText = ""
    private var productName = ""
    private var groupTagId = ""
    private var groupTag = ""

    private var courseId: String? = null
    private var lessonId: String? = null
    private var parentId: String? = null
    private var isVideoIdEnabled = false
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
    private val courseCardRepository = SelvoLiaDashboardRepo(resources)
    private val anyLiveData = MutableLiveData<Any>()
    private val booleanEventLiveData2 = MutableLiveData<Event2<Boolean>>()
    private val booleanLiveData = MutableLiveData<Boolean>()
    private val booleanLiveData2 = MutableLiveData<Boolean>()
    private val intEventLiveData = MutableLiveData<Event2<Int>>()
    private val disposables2 = zx0.b_2()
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
    private val disposables = zx0.b_2()
    private val stringLiveData = MutableLiveData<String>()
    private val timeLiveData = MutableLiveData<Triple<Long, Long, Long>>()
    private val compositeDisposable = zx0.b_2()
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

    private var isCompleted = false
    private var isFullscreen = false
    /**
     * Both playback speeds start at 0 until a real speed is set.
     */
    private var playbackSpeed2 = 0F
    private var playbackSpeed = 0F

    /**
     * Counts finished countdown rounds across all calls to startCountdown on this ViewModel.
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


    private val apiClient = PostComponentViewedUseCase(ComponentViewedRepo())
    private val eventLiveData = MutableLiveData<Event2<BaseRepository>>()

    private val feedbackRepository = BrisaZoRepository()
    private var errorLiveData = MutableLiveData<Any>()
    private val booleanEventLiveData12 = MutableLiveData<Event2<Boolean>>()


    /**
     * Errors and feedbacks share errorLiveData, which is typed Any. Observers tell them apart by
     * the runtime type.
     */
    private fun setError(error: Throwable) {
        errorLiveData.value = error
    }

    /**
     * Writing feedbacks here replaces any pending error value, and an error replaces feedbacks the
     * same way.
     */
    private fun setFeedbacks(feedbacks: Feedbacks) {
        errorLiveData.value = feedbacks
    }

    private fun handleDownloadConfig(config: VideoDownloadConfig) {
        // Only an isDownloaded value of exactly 3 takes the success path. Any other value sends a
        // bare Throwable through anyData.
        if (config.isDownloaded == 3) {
            booleanEventLiveData.value = Event2(true)
            videoDownloadConfig = config
            // anyData carries either the config or a Throwable, so observers must check the type
            // of the payload.
            anyData.value = Event2(config)
            // The cast throws if moduleItemViewType holds anything other than a
            // ModuleItemViewType.
            postVideoInfo((config.moduleItemViewType as ModuleItemViewType).id, false, true)
            postRoomStatus(config)
        } else {
            val error = Throwable()
            anyData.value = Event2(error)
        }
    }

    private fun handleCourseModuleDetails(data: CourseModuleDetailsData) {
        // Decided from the previously loaded details, before they are replaced
        isVideoIdEnabled = courseModuleDetails?.entity?.hostingMedium == "Youtube"
        courseModuleDetails = data
        if (data.nextActivity != null && courseModuleDetails != null) {
            // By this point courseModuleDetails is the same object as data, so this copies data's
            // own curTime onto its nextActivity. It throws if nextActivity is present but curTime
            // is null.
            courseModuleDetails!!.nextActivity!!.curTime =
                data.curTime!!
        }

        // Observers receive the new details before entity, the status branch and the selected id
        // are updated below. Code reacting to this value may still see the old entity state.
        courseModuleDetailsLiveData.value = RequestResult.Success(data)

        // entity follows the newest details on every call, including the branch that skips the
        // download config.
        entity = data.entity

        // All three checks must hold: not live, not broken, and a stream status of "finished".
        // Only then is the recording treated as not ready yet.
        if (data.entity.isLiveCurrently == false &&
            data.entity.isBrokenCurrently == false &&
            data.entity.streamStatus == "finished"
        ) {

            messageLiveData.value = R.string.recording_will_be_available_soon
            // The entity is flagged so the chat is treated as not yet generated. This branch never
            // loads the download config.
            data.entity.chatIsNotGeneratedYet = true
            postEntityStatus(data.entity)
        } else {
            loadVideoDownloadConfig(data)
        }

        // These two run in both branches, whether or not the recording is ready.
        updateSelectedEntityId(data.entity)
        updatePremiumLiveStatus(data)
    }

    /**
     * Each tick of the ten-second timer triggers a poll with the same startTime. The caller owns
     * the returned handle and must dispose it to stop polling.
     */
    private fun startPolling(startTime: String): zx0.c_2 = createTenSecondTimer()
        .E(yx0.a_2.a())
        .N(
            {
                triggerPollForLiveStreamUrl(startTime)
            },
            {
                // Timer errors are only printed; nothing is posted to the UI.
                it.printStackTrace()
            }
        )

    private fun setList(list: ArrayList<Any>?) {
        // A null list leaves the previous value in anyLiveData unchanged, so observers are not
        // notified.
        list?.let { anyLiveData.value = it }
    }

    // Counts down to three minutes past the start time; after the fourth round it gives up
    // and shows "coming soon".
    private fun startCountdown(availFrom: String) {
        // The countdown target is three minutes after availFrom. For example, availFrom 10:00:00
        // gives a target of 10:03:00. At 10:01:30 the remaining time is 90000 ms.
        val updatedTimeWithForNext3mins = DateUtils2.toUtcIso(
            AppUtils.addMinutes(DateUtils2.parseServerTime(availFrom), 3L, TimeUnit.MINUTES)
        )
        disposables2.b(
            createOneSecondTimer()
                .D { DateUtils2.parseServerTime(updatedTimeWithForNext3mins).time - System.currentTimeMillis() }
                .E(yx0.a_2.a())
                .P(
                    { timeLeft ->
                        if (timeLeft > 0L) {
                            getTitleLiveData2().value = AppUtils.formatHms(timeLeft)
                        } else {
                            // When time is up, the timers held in disposables2 are cleared, so
                            // this countdown stops before the next step runs.
                            disposables2.f()

                            // pollCount is a field and is never reset here. Rounds counted by
                            // earlier calls still count toward the limit of four.
                            pollCount++

                            if (pollCount == 4) {
                                // Once disposed, disposables2 is not used again by this countdown,
                                // and the "coming soon" message replaces the timer text.
                                disposables2.dispose()
                                getPositionLiveData().value = Event2(R.string.coming_soon)
                            } else
                                triggerScheduleStartTime(
                                    updatedTimeWithForNext3mins
                                )
                        }
                    },
                    {
                        // Countdown errors are only printed; the title keeps its last shown value.
                        it.printStackTrace()
                    },
                    {
                    },
                    {
                        disposables2.b(
                            createTimerDisposable(
                                availFrom
                            )
                        )
                    }
                )
        )
    }
}
