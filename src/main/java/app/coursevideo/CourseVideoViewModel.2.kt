package app.coursevideo

import app.analytics.CourseCta
import app.analytics.CourseTabState
import app.analytics.ScreenTab
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo
import com.dornerio.tbapp.repo.repositories.LessonsExploreRepo
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.listeners.ExamRequestCallback
import app.listeners.LessonItemCallback
import app.listeners.ResourceLoadCallback
import app.api2.MasterclassCallbacks
import app.common.Event2
import vx0.m_2
import yx0.a_2
import zx0.b_2
import vx0.*

class CourseVideoViewModel : ViewModel(), MasterclassCallbacks, LessonItemCallback, ResourceLoadCallback, ExamRequestCallback {
    private val scope: Lazy<LessonsExploreRepo>
    private val courseRepository2: CourseVideoRepo
    private val resources: Resources
    private var courseModuleDetails: CourseModuleDetailsData? = null
    private val booleanEventLiveData: MutableLiveData<Event2<Boolean>>
    private val booleanEventLiveData22: MutableLiveData<Event2<Boolean>>
    private val booleanEventLiveData3: MutableLiveData<Event2<Boolean>>
    private val booleanLiveData: MutableLiveData<Boolean>
    private val intLiveData: MutableLiveData<Int>
    private val intLiveData2: MutableLiveData<Int>
    private val isPollingLiveStream: MutableLiveData<Boolean>
    private var premiumClassLive: MutableLiveData<Boolean>
    private var premiumClassEnded: MutableLiveData<Boolean>
    private val rescheduledOrCancelledEntity: MutableLiveData<Entity>
    private val purchaseRequiredEntity: MutableLiveData<Entity>
    private val enrollmentClosedEntity: MutableLiveData<Entity>
    private val globalPassEntity: MutableLiveData<Entity>
    private val entityLiveData: MutableLiveData<Event2<Entity>>
    private val entityAltLiveData: MutableLiveData<Event2<Entity?>>
    private var selectedEntityId: MutableLiveData<String>
    private val compositeDisposables: b_2
    private val zaltetiaVideoEvent: MutableLiveData<Event2<ZaltetiaVideoEventsAttributes>>
    private val galveVanVideoResumedEvent: MutableLiveData<Event2<GalveVanVideoResumedEventAttributes>>
    private val errorEvent: MutableLiveData<Event2<Throwable>>
    private var shareTitle: String? = null
    private var courseName: String? = null
    private var shareHeader: String? = null
    private var entityName: String? = null
    private var shareFooter: String? = null
    private var title: String? = null
    private var classInfo: CourseCta? = null
    private var tab: ScreenTab? = null
    private var currentSlug: String
    private var isVideoIdEnabled: Boolean = false
    private var videoEnded: Boolean = false
    private var pollCount: Int = 0
    var entity: Entity? = null
        private set

    private fun setStoredVersion() {
        courseRepository2.databaseHelper().setStoredVersion()
    }

    private fun pollForLiveStreamUrl(schedule: String?) {
        isPollingLiveStream.value = true
        viewModelScope.launch {
            try {
                val response =
                    courseRepository2.pollForLiveStreamUrl(
                        lastResponseUrl ?: "",
                        moduleId ?: "",
                        currentSlug,
                        lessonTitle ?: "",
                        pid ?: "",
                        pType ?: "class"
                    )
                // Playback is disabled on every completed poll, whether or not the stream was
                // found; the catch block does the same on failure.
                playbackEnabled.value = false

                // Only a live response carrying a non-empty m3u8 ends polling; a null response, an
                // empty URL or isLiveCurrently not true schedules the next poll instead.
                if (response != null && !response.m3u8.isNullOrEmpty() && response.isLiveCurrently == true) {
                    flagLiveData.value = true
                    // Subscriptions are disposed before the entity is routed, so the countdown and
                    // poll timers stop once the stream URL is known.
                    compositeDisposables.dispose()
                    entity?.m3u8 = response.m3u8
                    entity?.released = true
                    entity?.liveStreamingVideo = true
                    entity?.isLiveNow = true
                    entity?.streamBroken = false
                    entity?.streamStatus = "broadcasting"
                    entity?.brokenCurrently = true
                    entity?.chatRoomId = response.chatRoomId ?: ""
                    entity?.let { routeEntity(it) }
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

    private fun updatePremiumLiveStatus(data: CourseModuleDetailsData) {
        // Each missing value returns early, so neither live flag is set unless the class is
        // premium and curTime, availableFrom and endTime are all present.
        val premium = data.basicClassInfo?.isPremium ?: return
        if (!premium) return
        val now = data.curTime ?: return
        // The class must already have started, strictly before curTime; availableFrom equal to
        // curTime counts as not started.
        if ((data.entity.availableFrom ?: return) >= now) return
        // An endTime equal to curTime counts as ended, so at most one of the two flags is set per
        // call.
        if ((data.entity.endTime ?: return) > now) {
            premiumClassLive.value = true
        } else {
            premiumClassEnded.value = true
        }
    }

    private fun startCountdown(b: Entity) {
        compositeDisposables.e(
            timer1()
                .D { tick -> (b.timeDiff ?: 0L) - tick }
                .E(a_2.a())
                .N({ time ->
                    time?.let {
                        // Zero or a negative remainder releases the entity instead of showing a
                        // time.
                        if (time > 0) {
                            titleLiveData2.value = DateUtils2.formatHms(time)
                            timeLiveData.value = DateUtils2.toHoursMinutesSeconds(it)
                        } else {
                            onEntityReleased(b)
                        }
                    }

                }) { it.printStackTrace() })
    }

    private fun getLessonsExploreRepo(): LessonsExploreRepo {
        return scope.value
    }

    private fun onEntityLoaded(entity: Entity) {
        updateEntityViews(entity)
        fetchEntityDetails(entity.id, entity.isLiveNow)
        registerEntityEvents(entity)
    }

    private fun timer1(): m_2<Long> {
        return m_2.B(1, TimeUnit.SECONDS)
    }

    private fun timer2(): m_2<Long> {
        return m_2.X(10, TimeUnit.SECONDS)
    }


    private fun buildCourseTabState(): CourseTabState {
        return CourseTabState().apply {
            this.setTitle(shareTitle)
            this.setImageUrl(courseName)
            this.setHeader(shareHeader)
            this.setDescription(entityName)
            this.setSubtitle("MasterClass shared")
            this.setCourseCta(classInfo)
            this.setScreenTab(tab)
            this.setFooter(shareFooter)
            this.setButtonText(title)
        }
    }

    private fun onEntityReleased(b: Entity) {
        // The countdown subscription is disposed before polling begins, so the countdown does not
        // keep emitting while polling runs.
        compositeDisposables.dispose()
        entityAltLiveData.value = Event2(entity)
        pollForLiveStreamUrl(b.startTime)
    }

    private fun getClassRescheduledOrCanceled(b: Entity) {
        viewModelScope.launch {
            val rscId = b.chatRoomId
            courseRepository2.listenToRscInfo(rscId ?: "", EntityRscInfoCallback(b, this@CourseVideoViewModel))
        }
    }

    private fun scheduleCountdown(b: Entity) {
        when {
            // hoursLeft must be non-null or this throws; more than 24 hours only publishes the
            // entity without a countdown.
            b.hoursLeft!! > 24 -> {

                entityLiveData.value = Event2(b)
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

    private fun registerTimerTrigger(b: Entity) {
        courseRepository2.databaseHelper().execute({ updateEntity(b) }, { }, { })
    }

    private fun buildVideoPlayerData(b: Entity, playerType: String?): VideoPlayerData? {
        val videoPlayerData: VideoPlayerData?

        if (playerType.isNullOrEmpty() || b.hostingMedium == null) {
            if (courseRepository2.isVideoOnDemand(b)) {
                videoPlayerData = VideoPlayerData(playerType).apply {
                    isDRMVod = b.isDRMVod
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
            // watchProgress is multiplied by 1000 for the start position, so 90 becomes 90000.
            startPosition = b.watchProgress * 1000
            b.skipDuration?.let {
                // skipDuration is read as nanoseconds, so 5000000000 becomes 5000 milliseconds.
                skipDuration = TimeUnit.NANOSECONDS.toMillis(it.toLong())
            }
        }

        return videoPlayerData
    }

    private fun routeModuleByStatus(data: CourseModuleDetailsData) {
        val rscInfo = data.entity.rscInfo
        // A pending or cancelled rsc status takes precedence over every access check.
        if (rscInfo?.status == "pending" || rscInfo?.status == "cancelled") {
            rescheduledOrCancelledEntity.value = data.entity
        } else if (!data.entity.hasAccess && !data.entity.isDemoClass) {
            if (data.basicClassInfo?.isPremium == true) {
                // For premium classes a closed enrollment wins over the purchase prompt.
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
            routeEntity(data.entity)
        }
    }

    private fun updateSelectedEntityId(b: Entity) {
        selectedEntityId.value = b.id
    }

    private fun updateVideoEnded(status: Int) {
        // Once status 5 has been seen, videoEnded stays true; later statuses never reset it.
        videoEnded = videoEnded || status == 5
    }
}
