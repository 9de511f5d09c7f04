package app.coursevideo

import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.OctoValueHolder
import app.api2.MasterclassCallbacks
import app.controls.ControlsAction
import app.listeners.ExamRequestCallback
import app.listeners.LessonItemCallback
import app.listeners.ResourceLoadCallback
import app.common.Event2
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClicked
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import vx0.*

// This file is one section of the CourseVideoViewModel class. Members declared in other sections
// that this code uses:
//   courseRepository: CourseVideoRepo
//   prefsRepository: LessonsExploreRepo
//   fun getBooleanEventLiveDataF(): MutableLiveData<Event2<Boolean>>
//   fun emitPdfNotesClicked(resourceUrls: List<List<ResourceUrl>>)
class CourseVideoViewModel(private val resources: Resources) : ViewModel(), MasterclassCallbacks,
        ExamRequestCallback, LessonItemCallback, ResourceLoadCallback {
    private var courseModuleDetails: CourseModuleDetailsData? = null
    private var entity: Entity? = null
    private var moduleId: String? = null
    private var courseId2: String? = null

    // Assigned in the constructor section
    private val lazyValue: Lazy<*>

    // ==================== LiveData =====================

    private val entityLiveData = MutableLiveData<Entity>()

    private val intLiveData = MutableLiveData<Int>()

    private val listLiveData = MutableLiveData<List<Any>>()

    private val lessonItemLiveData = MutableLiveData<MasterclassUILessonItem>()

    private val entityEventLiveData = MutableLiveData<Event2<Entity>>()

    private val entityAltLiveData = MutableLiveData<Event2<Entity>>()

    private val actionLiveData = MutableLiveData<Event2<ControlsAction>>()

    private val stringLiveData = MutableLiveData<String>()

    private val objectLiveData = MutableLiveData<Any>()

    private val loadingLiveData = MutableLiveData<Boolean?>()

    private val intEventLiveData = MutableLiveData<Event2<Int>>()

    private val nextActivityLiveData = MutableLiveData<NextActivity>()
    private val nextActivityLiveData2 = MutableLiveData<NextActivity>()
    private val nextActivityData = MutableLiveData<NextActivity>()
    private val activityLiveData = MutableLiveData<NextActivity>()

    private val boolEvent = MutableLiveData<Event2<Boolean>>()

    private val screenShotLiveData = MutableLiveData<Event2<ScreenShotClicked>>()

    private val booleanEventLiveData2 = MutableLiveData<Event2<Boolean>>()
    private val booleanEventLiveData5 = MutableLiveData<Event2<Boolean>>()
    private val booleanEventLiveData6 = MutableLiveData<Event2<Boolean>>()
    private val booleanEventLiveData8 = MutableLiveData<Event2<Boolean>>()
    private val booleanEventLiveData9 = MutableLiveData<Event2<Boolean>>()
    private val booleanEventLiveData10 = MutableLiveData<Event2<Boolean>>()
    private val booleanEventLiveData11 = MutableLiveData<Event2<Boolean>>()
    private val playbackFlagLiveData = MutableLiveData<Event2<Boolean>>()

    private val textData = MutableLiveData<String>()

    private val errorEvent = MutableLiveData<Event2<Throwable>>()

    private val boolResultLiveData = MutableLiveData<RequestResult<Boolean>>()

    // ================== Tracking Events ===============
    private val courseVideoScreenEvents = MutableLiveData<Event2<CourseVideoScreenAttributes>>()
    private val courseResumedEvents = MutableLiveData<Event2<CourseVideoResumedEventAttributes>>()
    private val courseCompletedEvents = MutableLiveData<Event2<CourseVideoCompletedEventAttributes>>()
    private val galveVanResumedLiveData = MutableLiveData<Event2<GalveVanVideoResumedEventAttributes>>()
    private val galveVanCompletedLiveData = MutableLiveData<Event2<GalveVanVideoCompletedEventAttributes>>()
    private val zaltetiaEvent = MutableLiveData<Event2<ZaltetiaVideoEventsAttributes>>()
    private val activityLiveData2 = MutableLiveData<Event2<OctoValueHolder>>()

    // Emits the playback flag event after a 3 second delay
    fun scheduleRevealAfterDelay() {
        // Nothing observes this result, so the chain is started only for its side effect. setValue
        // needs the main thread, which is why the value is set inside the callback, and the
        // scheduler passed to the next call is expected to deliver it there.
        vx0.m_2.X(3000L, TimeUnit.MILLISECONDS)
                .R(sy0.a_2.c())
                .E(yx0.a_2.a())
                .M { getPlaybackFlagEvent().setValue(Event2(true)) }
    }

    fun getEntityResultLiveData(): MutableLiveData<Event2<Entity>> {
        return entityEventLiveData
    }

    fun onDRMProvisioningFailed(drmVodObject: DrmVodObject?) {
        viewModelScope.launch {
            // The check runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // before it returns, and then no event is emitted. Either result is wrapped in a fresh
            // Event2 so that observers handle each outcome once.
            val jsResult = courseRepository.checkDrmVod(drmVodObject)
            if (jsResult) {
                getBooleanEventLiveDataF().setValue(Event2(true))
            } else {
                getBooleanEventLiveDataF().setValue(Event2(false))
            }
        }
    }

    fun getReplayLiveData(): MutableLiveData<Event2<Boolean>> = booleanEventLiveData5

    fun markStreamBroken() {
        // The entity is flagged before the event is emitted. Observers that react to
        // booleanEventLiveData9 can therefore read streamBroken as true. If the entity is null,
        // only the event fires.
        entity?.setLiveCurrently(false)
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
        // The "from_day_view" entry point uses the module's next scheduled activity unless the
        // call comes from a lesson. Every other caller, including an empty instanceFrom, uses
        // getNextActivity(). The split below is the same for both branches, so a type added to the
        // live/video/doubt group must be added in both places.
        if (!TextUtils.isEmpty(instanceFrom) && instanceFrom.equals("from_day_view") && !isFromLesson) {
            val moduleDetails = courseModuleDetails
            if (moduleDetails != null) {
                // If the module details have not been set yet, or there is no next activity,
                // nothing is emitted and observers keep their previous value.
                val obj = moduleDetails.getNextScheduledActivity()
                if (obj != null) {
                    // The type match ignores case, so "video" or "LIVE CLASS" still goes to
                    // nextActivityLiveData2. Any other type, including an empty one, goes to
                    // nextActivityLiveData.
                    if (obj.getType().equals("Live Class", true) ||
                            obj.getType().equals("Video", true) ||
                            obj.getType().equals("Doubt Class", true)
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
                    if (obj.getType().equals("Live Class", true) ||
                            obj.getType().equals("Video", true) ||
                            obj.getType().equals("Doubt Class", true)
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

    fun getActionLiveData(): MutableLiveData<Event2<ControlsAction>> {
        return actionLiveData
    }

    override fun onResourcesLoaded(resourcesList: List<List<ResourceUrl>>) {
        // PDF notes are forwarded exactly as the list of resource groups arrives, so an empty list
        // is forwarded too.
        emitPdfNotesClicked(resourcesList)
    }

    fun getLiveFlagLiveData(): MutableLiveData<Event2<Boolean>> {
        return booleanEventLiveData10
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

    /**
     * A new Event2 is emitted on each call, so repeated calls reach observers even though the
     * value is always true.
     */
    fun postBoolEvent() {
        boolEvent.setValue(Event2(true))
    }

    fun getReminderFlagLiveData(): MutableLiveData<Boolean?> {
        return loadingLiveData
    }

    fun getThrowableLiveData(): MutableLiveData<Event2<Boolean>> {
        return booleanEventLiveData8
    }

    /**
     * This is exposed read-only, unlike the other getters, so only this ViewModel can publish
     * request results.
     */
    fun getRequestResultLiveData(): LiveData<RequestResult<Boolean>> {
        return boolResultLiveData
    }

    fun getStreamBrokenLiveData(): MutableLiveData<Event2<Boolean>> = booleanEventLiveData9

    fun trackCourseVideoCompleted(prodName: String, prodId: String) {
        // No event is sent when the module details or their entity are missing. prodName is not
        // used; the product name comes from the class titles instead and is left unset when there
        // are none.
        val moduleDetails = courseModuleDetails
        if (moduleDetails != null) {
            val entity: com.dornerio.tbapp.models.stateHandling.course.response.Entity? = moduleDetails.getEntity()
            if (entity != null) {
                val courseVideoCompletedEventAttributes = CourseVideoCompletedEventAttributes()
                courseVideoCompletedEventAttributes.setProductId(prodId)
                courseVideoCompletedEventAttributes.setEntityID(entity.getId())
                courseVideoCompletedEventAttributes.setScreen("CourseVideo")
                // The click text and the entity name share one fallback: name, then entityName,
                // then "". Example: with name null and entityName "Algebra 1", both fields get
                // "Algebra 1". The same fallback is used in trackCourseVideoResumed and
                // trackGalveVanEvent.
                courseVideoCompletedEventAttributes.setClickText(if (entity.getName() != null) entity.getName() else if (entity.getEntityName() != null) entity.getEntityName() else "")
                courseVideoCompletedEventAttributes.setEntityName(if (entity.getName() != null) entity.getName() else if (entity.getEntityName() != null) entity.getEntityName() else "")
                // This reads the field again instead of using moduleDetails, so it can be null
                // even though the check above passed.
                val titles = courseModuleDetails?.getBasicClassInfo()?.getTitles()
                if (titles != null) {
                    courseVideoCompletedEventAttributes.setProductName(
                            titles
                    )
                }
                // Only the first target is reported, and only if its title is non-empty. With no
                // target list, an empty list or a blank title, the target stays unset.
                if (entity.getTarget() != null && !entity.getTarget().isEmpty() && entity.getTarget().get(0).getTitle() != null && !entity.getTarget().get(0).getTitle().isEmpty()) {

                    courseVideoCompletedEventAttributes.setTarget(entity.getTarget().get(0).getTitle())
                }
                // Demo takes priority over cost. A cost of 0 is "Free", any other cost is "Paid",
                // and a missing cost also counts as "Paid". Example: a non-demo class with cost 0
                // is "Free", and a non-demo class with no cost info is "Paid".
                if (entity.isDemoClass()) {
                    courseVideoCompletedEventAttributes.setType("Demo")
                } else if (courseModuleDetails?.getBasicClassInfo()?.getCost() != null) {
                    courseVideoCompletedEventAttributes.setType(if (courseModuleDetails?.getBasicClassInfo()?.getCost() == 0) "Free" else "Paid")
                } else {
                    courseVideoCompletedEventAttributes.setType("Paid")
                }
                courseCompletedEvents.setValue(Event2(courseVideoCompletedEventAttributes))
            }
        }
    }

    /**
     * This returns courseId2, not a title. Callers get whatever was stored there, or null if
     * nothing was stored.
     */
    fun getLessonTitle(): String? {
        return courseId2
    }

    fun getEntityAltEvents(): MutableLiveData<Event2<Entity>> {
        return entityAltLiveData
    }

    /**
     * This builds the same attribute set as trackCourseVideoCompleted but sends it on
     * courseResumedEvents. A change to one mapping must be repeated in the other.
     */
    fun trackCourseVideoResumed(prodName: String, prodId: String) {
        val moduleDetails = courseModuleDetails
        if (moduleDetails != null) {
            val entity: com.dornerio.tbapp.models.stateHandling.course.response.Entity? = moduleDetails.getEntity()
            if (entity != null) {
                val courseVideoResumedEventAttributes = CourseVideoResumedEventAttributes()
                courseVideoResumedEventAttributes.setProductId(prodId)
                courseVideoResumedEventAttributes.setEntityID(entity.getId())
                courseVideoResumedEventAttributes.setScreen("CourseVideo")
                courseVideoResumedEventAttributes.setClickText(if (entity.getName() != null) entity.getName() else if (entity.getEntityName() != null) entity.getEntityName() else "")
                courseVideoResumedEventAttributes.setEntityName(if (entity.getName() != null) entity.getName() else if (entity.getEntityName() != null) entity.getEntityName() else "")
                val titles = courseModuleDetails?.getBasicClassInfo()?.getTitles()
                if (titles != null) {
                    courseVideoResumedEventAttributes.setProductName(
                            titles
                    )
                }
                if (entity.getTarget() != null && !entity.getTarget().isEmpty() && entity.getTarget().get(0).getTitle() != null && !entity.getTarget().get(0).getTitle().isEmpty()) {

                    courseVideoResumedEventAttributes.setTarget(entity.getTarget().get(0).getTitle())
                }
                if (entity.isDemoClass()) {
                    courseVideoResumedEventAttributes.setType("Demo")
                } else if (courseModuleDetails?.getBasicClassInfo()?.getCost() != null) {
                    courseVideoResumedEventAttributes.setType(if (courseModuleDetails?.getBasicClassInfo()?.getCost() == 0) "Free" else "Paid")
                } else {
                    courseVideoResumedEventAttributes.setType("Paid")
                }
                courseResumedEvents.setValue(Event2(courseVideoResumedEventAttributes))
            }
        }
    }

    fun getLessonModulesList(lessonId: String, masterclassId: String, parentType: String) {
        viewModelScope.launch {
            try {
                // A null response and a thrown exception give the same result: an empty module
                // list and a null reminder flag. Observers cannot tell a failure apart from a
                // lesson with no modules.
                val lessonResponse = prefsRepository.getLessonModulesList(lessonId, masterclassId, parentType)
                if (lessonResponse != null) {
                    listLiveData.setValue(lessonResponse.getModuleList())
                    // The list is set before the reminder flag. An observer of listLiveData that
                    // reads the flag synchronously may still see the earlier value.
                    loadingLiveData.setValue(lessonResponse.getReminderFlag())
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
     * OctoValueHolder slots follow the mapping used in the completed/resumed events: 1 product id,
     * 2 entity id, 3 screen, 4 click text, 8 entity name, 7 product name, 5 target, 6
     * Demo/Free/Paid type.
     */
    fun trackGalveVanEvent(prodName: String, prodId: String) {
        val moduleDetails = courseModuleDetails
        if (moduleDetails != null) {
            val entity: com.dornerio.tbapp.models.stateHandling.course.response.Entity? = moduleDetails.getEntity()
            if (entity != null) {
                val featureUsedSuccessfully = OctoValueHolder()
                featureUsedSuccessfully.setFirstValue(prodId)
                featureUsedSuccessfully.setSecondValue(entity.getId())
                featureUsedSuccessfully.setThirdValue("CourseVideo")
                featureUsedSuccessfully.setFourthValue(if (entity.getName() != null) entity.getName() else if (entity.getEntityName() != null) entity.getEntityName() else "")
                featureUsedSuccessfully.setEighthValue(if (entity.getName() != null) entity.getName() else if (entity.getEntityName() != null) entity.getEntityName() else "")
                val titles = courseModuleDetails?.getBasicClassInfo()?.getTitles()
                if (titles != null) {
                    featureUsedSuccessfully.setSeventhValue(
                            titles
                    )
                }
                if (entity.getTarget() != null && !entity.getTarget().isEmpty() && entity.getTarget().get(0).getTitle() != null && !entity.getTarget().get(0).getTitle().isEmpty()) {

                    featureUsedSuccessfully.setFifthValue(entity.getTarget().get(0).getTitle())
                }
                if (entity.isDemoClass()) {
                    featureUsedSuccessfully.setSixthValue("Demo")
                } else if (courseModuleDetails?.getBasicClassInfo()?.getCost() != null) {
                    featureUsedSuccessfully.setSixthValue(if (courseModuleDetails?.getBasicClassInfo()?.getCost() == 0) "Free" else "Paid")
                } else {
                    featureUsedSuccessfully.setSixthValue("Paid")
                }
                activityLiveData2.setValue(Event2(featureUsedSuccessfully))
            }
        }
    }

    override fun onLessonSelected(lessonItem: MasterclassUILessonItem) {
        // The latest selection is kept as LiveData state, not as an Event2. It is therefore
        // delivered again to observers that subscribe later, for example after a configuration
        // change.
        lessonItemLiveData.setValue(lessonItem)
    }

    fun getModuleList(): LiveData<List<Any>> {
        return listLiveData
    }
}
