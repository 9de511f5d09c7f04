package app.coursevideo

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.LessonEventAttributes
import app.analytics.events.MasterclassVideoTabEvent
import app.api2.MasterclassCallbacks
import app.listeners.ExamRequestCallback
import app.listeners.LessonItemCallback
import app.listeners.ResourceLoadCallback
import app.common.Event2
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import vy0.m_2

class CourseVideoViewModel : ViewModel(), MasterclassCallbacks, LessonItemCallback, ResourceLoadCallback,
    ExamRequestCallback {
    private var videoDownloadConfig: VideoDownloadConfig? = null
    private var entity: Entity? = null
    private var courseModuleDetails: CourseModuleDetailsData? = null
    private var isBookmarked = false

    /**
     * Starts false, so updateWatchProgress does nothing until this flag is set true; it is cleared
     * after the first completion.
     */
    private var isFirstLoad = false

    private lateinit var videoDownloadRepo: VideoDownloadRepo

    private lateinit var entityLiveData: MutableLiveData<Entity>

    private lateinit var entityEvent: MutableLiveData<Event2<Entity>>

    private var countdownText: String? = null

    private var entityName: String? = null
    private var chatText = ""
    private var productName: String? = null

    private var groupTag: String? = null
    /**
     * "-1" is the group tag id until setEntityDetails supplies one.
     */
    private var groupTagId = "-1"


    private lateinit var booleanEvent: MutableLiveData<Event2<Boolean>>

    private lateinit var errorEvent: MutableLiveData<Event2<Throwable>>

    private lateinit var booleanLiveData4: MutableLiveData<Boolean>

    private lateinit var booleanLiveData3: MutableLiveData<Boolean>

    fun getEntityData2(): MutableLiveData<Event2<Entity>> {
        return entityEvent
    }

    /**
     * Only an explicit false marks the class as non-premium; a null flag or missing details leave
     * the LiveData untouched.
     */
    fun flagNonPremium() {
        if (courseModuleDetails?.basicClassInfo?.isPremium == false)
            booleanLiveData4.value = true
    }

    fun getVideoReadyLiveData(): LiveData<Boolean> {
        return isLoading
    }

    fun getNextActivityLiveData2(): MutableLiveData<NextActivity> {

        return nextActivityLiveData2
    }

    private lateinit var  nextActivityLiveData: MutableLiveData<NextActivity>

    fun getPreviousActivityLiveData(): MutableLiveData<NextActivity> {

        return nextActivityLiveData
    }


    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared, and any
     * exception is swallowed without informing the UI.
     */
    fun postLessonModuleStatus(lessonId: String, moduleId: String, parentId: String, status: String, parentType: String) {
        viewModelScope.launch {
            try {
                        courseRepository.fetchModuleUpdate(lessonId, status, moduleId, parentId, parentType)
            } catch (e: Exception) {
                // Status update failures are ignored
            }
        }
    }


    private lateinit var isLoading: MutableLiveData<Boolean>



    private lateinit var scope: m_2


    /**
     * Builds a fully seen "watch again" list item for the current module from the loaded module
     * details; every field read from courseModuleDetails is left at its default when those details
     * are null.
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
        // A null or empty entity type, including when no module details are loaded, falls back to
        // "Live Class".
        liveClass.type =
            if (TextUtils.isEmpty(courseModuleDetails?.entity?.type)) "Live Class" else courseModuleDetails?.entity?.type!!
        // Non-course items take download availability from isOffline, course items from
        // availableForDownload; with no entity the flag keeps its default.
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
        // Called with the fresh download state before the progress and actions are read for the
        // same module.
        updateVideoEnded(liveClass.downloadState)
        liveClass.downloadProgress = ClickTagConstants.getDownloadProgress(videoDownloadRepo, moduleId)
        liveClass.downloadActions = ClickTagConstants.getDownloadActions(moduleId, liveClass.downloadState)
        // Falls back from name to entityName to an empty string, so name is never null here and
        // the later null check always sets the title.
        val name: String? = if (!courseModuleDetails?.entity?.name.isNullOrEmpty()) courseModuleDetails?.entity?.name!! else if (!courseModuleDetails?.entity?.entityName.isNullOrEmpty()) courseModuleDetails?.entity?.entityName!! else ""
        val bundle = SelvoLiaModuleBundle()
            bundle.fromLessons = fromLessons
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
        // An empty room name is used when the entity has no chat room id.
        liveClass.roomName =
            courseModuleDetails?.entity?.chatRoomId ?: ""
        return liveClass
    }



    private lateinit var pairLiveData: MutableLiveData<Event2<Pair<String, Boolean>>>



    fun getVideoProgressLiveData(): MutableLiveData<Event2<Pair<String, Boolean>>> {

        return pairLiveData
    }

    /**
     * The analytics event is only tracked when a context is given; the fields are stored
     * regardless, before createShareData reads them.
     */
    fun setEntityDetails(context: Context?, entityId: String, entityName: String, productId: String, productName: String, groupTagID: String, groupTagName: String) {
        this.countdownText = entityId
        this.entityName = entityName
        this.chatText = productId
        this.productName = productName
        groupTag = groupTagName
        groupTagId = groupTagID
        if (context != null)
            AnalyticsTracker.track(MasterclassVideoTabEvent(this.createShareData()), context)
    }

    private lateinit var nextActivityLiveData2: MutableLiveData<NextActivity>



    /**
     * On success the signed URL is used for both signedUrl and realTime; on failure realTime is
     * set to an empty string so the note is still emitted.
     */
    fun fetchLiveVideoTimestamp(note: Note, moduleId: String) {
        viewModelScope.launch {
            try {
                val s2 = courseRepository.getSignedUrl(moduleId)
                getNoteEvent().value = Event2(note.copy(signedUrl = s2, realTime = s2))
            } catch (e: Exception) {
                e.message?.let { Log.d("LIVE_TIME", it) }
                getNoteEvent().value = Event2(note.copy(realTime = ""))
            }
        }
    }




    private lateinit var galveVanCompletedLiveData: MutableLiveData<Event2<GalveVanVideoCompletedEventAttributes>>

    fun getCompletedEventLiveData(): MutableLiveData<Event2<GalveVanVideoCompletedEventAttributes>> {

        return galveVanCompletedLiveData
    }



    private lateinit var resources : Resources
    private lateinit var activityLiveData: MutableLiveData<NextActivity>
    private lateinit var categoryEventLiveData: MutableLiveData<Event2<String>>

    private var moduleId: String? = null

    private lateinit var courseVideoScreenEvents: MutableLiveData<Event2<CourseVideoScreenAttributes>>

    private lateinit var zaltetiaEvent: MutableLiveData<Event2<ZaltetiaVideoEventsAttributes>>

    private lateinit var galveVanResumedLiveData: MutableLiveData<Event2<GalveVanVideoResumedEventAttributes>>

    fun trackCourseVideoScreen(prodName: String, referrer: String?, watchTime: String, notesCount: String) {
        // Only an explicit isPremium of true counts as premium; null or missing details give
        // "LearnCourse".
        val premium = courseModuleDetails?.basicClassInfo?.isPremium == true
        val planName = if (premium) "SelectCourse" else "LearnCourse"

        // No screen event is emitted while module details or their entity are null.
        courseModuleDetails?.entity?.let { entity ->
            val screenAttributes = CourseVideoScreenAttributes(
                    referrer ?: "",
                    entity.name,
                    planName,
                    "CourseVideo",
                    prodName,
                    notesCount,
                    entity.id,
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
     * Same attributes as trackCourseVideoScreen, but returned instead of posted; returns null when
     * no entity is loaded.
     */
    fun buildScreenAttributes(referrer: String?, productName: String, watchTime: String, notesCount: String): CourseVideoScreenAttributes? {
        val premium = courseModuleDetails?.basicClassInfo?.isPremium == true
        val planName = if (premium) "SelectCourse" else "LearnCourse"
        var screenAttr: CourseVideoScreenAttributes? = null
        courseModuleDetails?.entity?.let { entity ->
            screenAttr = CourseVideoScreenAttributes(
                    referrer ?: "",
                    entity.name,
                    planName,
                    "CourseVideo",
                    productName,
                    notesCount,
                    entity.id,
                    watchTime
            )
        }
        return screenAttr
    }

    private lateinit var message: MutableLiveData<Int>

    /**
     * A null argument is ignored and the previous value stays in activityLiveData. The
     * available-from value is passed in two positions, and both default to an empty string.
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
                            nextActivityData.getCurTime() ?: "")
                    activityLiveData.value = activity
        }
    }



    private lateinit var courseEventLiveData: MutableLiveData<Event2<LessonEventAttributes>>


    fun getSessionLiveData(): MutableLiveData<Event2<LessonEventAttributes>> {

        return courseEventLiveData
    }

    fun postPageVisited(screen: String, entityId: String, groupingId: String) {
        viewModelScope.launch {
            apiClient.invoke(screen, entityId = entityId, groupingId = groupingId)
        }
    }

    /**
     * Reports completion once the watched minutes reach 80% of the duration and more than the
     * remote-config delay has passed since the given start time.
     */
    fun updateWatchProgress(timeStamp: String, duration: Long, time: Long, moduleId: String, productId: String, isLiveClass: Boolean, isCompleted :Boolean) {
        try {
            val splitTime = timeStamp
            if (isFirstLoad) {
                var minutes = ""
                // Only the characters before the first ':' are kept, so the leading field of the
                // timestamp is read as minutes; a timestamp with no ':' is parsed whole.
                for (i in splitTime.indices) {
                    if (splitTime[i] == ':')
                        break
                    minutes += splitTime[i]
                }

                // A non-numeric or empty leading field throws NumberFormatException here, which
                // the outer catch swallows, so no progress is recorded for that call.
                val currentProgress = minutes.toInt()
                val progress = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS)
                // The 80% check compares whole minutes: e.g. a timestamp "24:10" gives 24, and a
                // 30-minute duration (1,800,000 ms) gives 30, so 24 * 100 / 30 = 80 and the
                // threshold is met. Durations under one minute convert to 0, which the progress >
                // 0 guard skips to avoid dividing by zero.
                if (progress > 0 && (currentProgress * 100 / progress).toInt() >= 80 && (System.currentTimeMillis() - time) > RemoteConfigManager.getInstance().videoProgressPresubmitDelay.toLong()) {
                    // Clearing the flag makes the completion fire at most once until isFirstLoad
                    // is set true again, since every later call skips the whole block.
                    isFirstLoad = false
                    booleanLiveData3.value = true
                       // The completion LiveData is still posted when isCompleted is true; only
                       // the server status update is skipped.
                       if(!isCompleted)
                            updateLessonStatus(productId, moduleId, "complete")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
