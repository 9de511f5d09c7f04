package app.coursevideo

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.LessonEventAttributes
import app.listeners.ExamRequestCallback
import app.listeners.LessonItemCallback
import app.listeners.ResourceLoadCallback
import app.api2.MasterclassCallbacks
import app.goal.state.AppPrefs
import app.masterclass.model.VideoLessonSeriesDetail
import app.common.Event2 as Event
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoBufferEventAttributes
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassReminderPopup
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.repo.repositories.dependency.CourseModuleUtil
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

/**
 * Holds the lesson state and turns it into single-use analytics and navigation events through
 * LiveData. The two repositories are only read, never replaced.
 */
class CourseVideoViewModel(
    private val resources: Resources,
    private val courseRepository: VideoDownloadRepo,
    private val courseRepository3: AllMasterclassSeriesRepo
) :
    ViewModel(), MasterclassCallbacks, LessonItemCallback, ResourceLoadCallback, ExamRequestCallback {

    private val eventLiveData = MutableLiveData<Event<VideoLessonSeriesDetail>>()
    private val lessonItemLiveData = MutableLiveData<MasterclassUILessonItem>()
    private val zaltetiaEvent = MutableLiveData<Event<ZaltetiaVideoEventsAttributes>>()


    private val downloadStatusEvents = MutableLiveData<Event<Pair<String, String>>>()



    private val zaltetiaClickedLiveData =
        MutableLiveData<Event<ZaltetiaVideoEventsAttributes>>()
    private val zaltetiaLiveData2 =
        MutableLiveData<Event<ZaltetiaVideoEventsAttributes>>()

    private val courseEventLiveData = MutableLiveData<Event<LessonEventAttributes>>()
    private val galveVanResumedLiveData =
        MutableLiveData<Event<GalveVanVideoResumedEventAttributes>>()
    private val galveVanCompletedLiveData =
        MutableLiveData<Event<GalveVanVideoCompletedEventAttributes>>()

    private var courseModuleDetails: CourseModuleDetailsData? = null
    private var entity: Entity? = null

    fun emitGalveVanVideoCompleted(prodName: String, prodId: String, isFromExamScreen: Boolean, examName: String) {
        // Nothing is emitted unless both the module details and their entity are set; while either
        // is null this method does nothing.
        courseModuleDetails?.let { detail ->
            detail.entity?.let { it1 ->
                val galveVanVideoCompletedEventAttributes = GalveVanVideoCompletedEventAttributes()
                galveVanVideoCompletedEventAttributes.entityID = it1.id

                // "{examName}" is replaced as a literal token, not a Kotlin template. With
                // examName "SSC CGL" the screen becomes "Specific Exam Screen ~ SSC CGL".
                if (isFromExamScreen)
                    galveVanVideoCompletedEventAttributes.screen =
                        "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
                else galveVanVideoCompletedEventAttributes.screen =
                    "Specific Study Lesson Internal- ${AppPrefs.getGalveVanGroupName()}"

                // Unlike the resumed and entity events, there is no fallback to entityName here,
                // so clickText may be null.
                galveVanVideoCompletedEventAttributes.clickText = it1.name

                galveVanVideoCompletedEventAttributes.entityName = it1.name

                // The list is checked for null or empty first, so get(0) never throws here. An
                // empty title leaves target at its default value.
                it1.target.takeIf { it.isNullOrEmpty().not() }?.let {
                    it1.target?.get(0)?.title?.takeIf { it.isNotEmpty() }?.let { title ->
                        galveVanVideoCompletedEventAttributes.target = title
                    }
                }

                // A demo class is always tagged "Demo", whatever its cost.
                if (it1.isDemoClass) {
                    galveVanVideoCompletedEventAttributes.type = "Demo"
                } else {
                    // Cost 0 gives "Free" and any other value gives "Paid". A missing cost also
                    // gives "Paid", so only an explicit 0 counts as free.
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

                // It is wrapped in Event so each completion is handled once, even after an
                // observer re-subscribes on a configuration change.
                galveVanCompletedLiveData.value = Event(galveVanVideoCompletedEventAttributes)
            }
        }
    }

    override fun onCompleted() {
            reportIssue()
    }

    fun getLessonItem(): LiveData<MasterclassUILessonItem> {
        return lessonItemLiveData
    }

    private val requestResults = MutableLiveData<RequestResult<Any>>()

    fun getRequestResults(): MutableLiveData<RequestResult<Any>> {
        return requestResults
    }

    /**
     * Builds the same attributes as the completed event, but name falls back to entityName and
     * then to "", so clickText and entityName are never null.
     */
    fun emitGalveVanVideoResumed(prodName: String, prodId: String, isFromExamScreen: Boolean, examName: String) {
        courseModuleDetails?.let { detail ->
            detail.entity?.let { it1 ->
                val galveVanVideoResumedEventAttribute = GalveVanVideoResumedEventAttributes()
                galveVanVideoResumedEventAttribute.entityID = it1.id

                if (isFromExamScreen)
                    galveVanVideoResumedEventAttribute.screen =
                        "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
                else galveVanVideoResumedEventAttribute.screen =
                    "Specific Study Lesson Internal- ${AppPrefs.getGalveVanGroupName()}"

                // Fallback order is name, then entityName, then the empty string.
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
     * The event fires only when the entity and its resource URL lists are present. Any further
     * check is left to emitPdfNotesClicked.
     */
    fun processEntityResources() {
        entity?.let { entity ->
            entity.resourceUrls?.let {
                emitPdfNotesClicked(it)
            }
        }
    }

    /**
     * This returns the field declared further down. Property initializers run before any method
     * can be called, so it is never null here.
     */
    fun getMasterclassReminderPopup(): LiveData<RequestResult<MasterclassReminderPopup>> {
        return masterclassReminderPopup
    }

    private val noteEvent = MutableLiveData<Event<Note>>()

    fun getNoteEvent() = noteEvent


    /**
     * This course lesson event also copies the class titles when they are present. Screen, name
     * and type rules match the study tab events.
     */
    fun emitGalveVanEntityEvent(prodName: String, prodId: String, isFromExamScreen: Boolean, examName:String) {
        courseModuleDetails?.let { detail ->
            detail.entity?.let { it1 ->
                val masterclassEventsAttributes = LessonEventAttributes()
                masterclassEventsAttributes.id = it1.id

                if (isFromExamScreen)
                    masterclassEventsAttributes.screen =
                        "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
                else masterclassEventsAttributes.screen =
                    "Specific Study Lesson Internal- ${AppPrefs.getGalveVanGroupName()}"

                masterclassEventsAttributes.clickText = it1.name ?: it1.entityName ?: ""

                masterclassEventsAttributes.entityName = it1.name ?: it1.entityName ?: ""

                courseModuleDetails?.basicClassInfo?.titles?.let {
                    masterclassEventsAttributes.titles = it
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
     * Only the first resource of the first group is used. An empty outer or inner list, or a null
     * name or url, emits nothing because getOrNull avoids index errors.
     */
    fun emitPdfNotesClicked(resourceUrls: List<List<ResourceUrl>>) {
        val pdfName = resourceUrls.getOrNull(0)?.getOrNull(0)?.name
        val pdfUrl = resourceUrls.getOrNull(0)?.getOrNull(0)?.url

        if (pdfName != null && pdfUrl != null) {
            // The category is posted before the download pair, so observers see the click before
            // the file request.
            postCategory("pdfNotesClicked")
            // The pair is (name, url), in that order. emitPdfNotesUrl expects the same order.
            downloadStatusEvents.value = (Event(Pair(pdfName, pdfUrl)))
        }
    }

    private val anyLiveData = MutableLiveData<Any>()

    fun getObjectEvents(): MutableLiveData<Any> {
        return anyLiveData
    }

    /**
     * A null goal id or name falls back to the goal selected in preferences; the name is looked up
     * through DependencyRepository.
     */
    fun emitZaltetiaGoalEvent(
        prodName: String,
        prodId: String,
        goalId: String?,
        goalName: String?
    ) {
        courseModuleDetails?.let { detail ->
            detail.entity?.let { it1 ->
                val zaltetiaVideoEventsAttributes = ZaltetiaVideoEventsAttributes()

                zaltetiaVideoEventsAttributes.goalId = goalId ?: AppPrefs.getSelectedGoalId()
                zaltetiaVideoEventsAttributes.entityID = it1.id
                // productName starts as prodName but is overwritten by the class titles when they
                // exist.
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

    private val activityLiveData = MutableLiveData<NextActivity>()

    fun getNextActivity(from: String?) {
        // "from_day_view" selects the next scheduled activity; any other value, including null,
        // selects the plain next activity. If the chosen activity is null, the previous value is
        // kept.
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

    /**
     * A null pair is ignored, so observers never receive an empty download event.
     */
    fun emitPdfNotesUrl(pdf: Pair<String, String>?) {
        if (pdf != null) {
            downloadStatusEvents.value = Event(pdf)
        }
    }
    private val boolEvent = MutableLiveData<Event<Boolean>>()
    fun getBooleanEvent(): MutableLiveData<Event<Boolean>> {
        return boolEvent
    }

    private val videoBufferEvent = MutableLiveData<Event<VideoBufferEventAttributes>>()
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
                zaltetiaVideoEventsAttributes.entityID = it1.id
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

    /**
     * Declared with var but never reassigned here, so the reference returned by
     * getMasterclassReminderPopup stays valid.
     */
    private var masterclassReminderPopup = MutableLiveData<RequestResult<MasterclassReminderPopup>>()

    fun getEventState(): MutableLiveData<Event<VideoLessonSeriesDetail>> {
        return eventLiveData
    }

    /**
     * The lookup is delegated to CourseModuleUtil against the download repository.
     */
    fun getModuleIndex(moduleId: String): Int {
        return CourseModuleUtil.getModuleIndex(courseRepository, moduleId)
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
                // This is a literal token replacement. A prodName that itself contains
                // "{courseName}" is inserted once and not expanded again.
                val clickedCourseName =
                    "ZalteTiaCourse - {courseName}".replace("{courseName}", courseName)

                val zaltetiaVideoEventsAttributes = ZaltetiaVideoEventsAttributes()

                zaltetiaVideoEventsAttributes.goalId = goalId ?: AppPrefs.getSelectedGoalId()
                zaltetiaVideoEventsAttributes.entityID = it1.id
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
}
