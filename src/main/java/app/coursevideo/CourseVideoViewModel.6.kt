package app.coursevideo

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.listeners.ResourceLoadCallback
import app.listeners.ExamRequestCallback
import app.listeners.LessonItemCallback
import app.analytics.LessonEventAttributes
import app.api2.MasterclassCallbacks
import app.goal.state.AppPrefs
import app.common.Event2 as Event
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// CourseVideoViewModel holds the live data for the course video screen and the methods that
// post video analytics events, phone calls and category changes, remove a saved video, and
// update live class download state.
// Members it uses that are declared in other parts of the class:
//   fun getCourseSettingsRepository(): SavedItemsRepo
//   fun getFeedbackRepository(): AnalysisRepository
//   fun handleScheduleList(list: ArrayList<Any>)
//   fun joinMasterclassSeries(show: Boolean, mcSeriesID: String)
//   fun createLiveClassItem(moduleId: String, isDownloaded: Boolean, parentId: String, parentType: String, lessonId: String, isDownloading: Boolean, isFailed: Boolean): LiveClassItemViewType?
//   fun getRequestResults(): MutableLiveData<RequestResult<Any>>
//   fun rateClass(position: Int)
//   fun getReportResult(): MutableLiveData<RequestResult<CommonResponseWithMessageOnly>>
class CourseVideoViewModel(
    private val resources: Resources,
    private val courseCardRepository: SelvoLiaDashboardRepo
) : ViewModel(), MasterclassCallbacks, LessonItemCallback, ResourceLoadCallback, ExamRequestCallback {

    private var moduleId: String? = null
    private var isBookmarked: Boolean = false
    private var entity: Entity? = null
    private var courseModuleDetails: CourseModuleDetailsData? = null

    private var groupTag: String? = null
    private var groupTagId: String? = null

    // ================= LiveData =================
    private val entityLiveData = MutableLiveData<Entity>()
    private val entityAltLiveData = MutableLiveData<Event<Entity>>()

    private val subtitleLiveData = MutableLiveData<String>()
    private val messageLiveData = MutableLiveData<Int>()

    private val errorEvent = MutableLiveData<Event<Throwable>>()

    /**
     * The scope is created only when it is first read. Its SupervisorJob keeps one failed child
     * from cancelling the others.
     */
    private val scope = lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /**
     * This returns the same LiveData that the Analytics 4 section declares below.
     */
    fun getZaltetiaEvent(): MutableLiveData<Event<ZaltetiaVideoEventsAttributes>> = zaltetiaEvent

    fun postPhoneCall(phone: String, courseId: String?, courseName: String?) {
        viewModelScope.launch {
            try {
                // Loading is posted first, on the main dispatcher of viewModelScope, so observers
                // see it before the request is sent.
                getReportResult().value = RequestResult.Loading(null)
                val response = getFeedbackRepository().requestCallback(
                    phone,
                    courseId ?: "",
                    courseName ?: "",
                    ""
                )

                // A reply with success false becomes an Error that wraps a generic exception,
                // while a thrown exception is passed on as it is.
                if (response.success) {
                    getReportResult().value = RequestResult.Success(response)
                } else {
                    getReportResult().value = RequestResult.Error(Exception("Error"))
                }
            } catch (e: Exception) {
                getReportResult().value = RequestResult.Error(e)
            }
        }
    }

    private val categoryEventLiveData = MutableLiveData<Event<String>>()
    fun postCategory(category: String) {
        // Each call wraps the category in a new Event.
        categoryEventLiveData.value = Event(category)
    }
    override fun onPositionChanged(position: Int) {
        // A position change is passed straight to rateClass.
        rateClass(position)
    }

    private val premiumEntityLiveData = MutableLiveData<Entity>()
    private val nonPremiumEntityLiveData = MutableLiveData<Entity>()

    // Routes the current entity to the premium or the non-premium stream
    fun checkPremiumClass() {
        // Nothing is posted until the module details have been set.
        val details = courseModuleDetails ?: return
        // A null basicClassInfo or a null isPremium counts as non-premium.
        if (details.basicClassInfo?.isPremium == true) {
            premiumEntityLiveData.value = details.entity
        } else {
            nonPremiumEntityLiveData.value = details.entity
        }
    }

    private val booleanLiveData = MutableLiveData<Boolean>()

    fun getBooleanLiveData(): MutableLiveData<Boolean> = booleanLiveData

    fun getStringState(): MutableLiveData<String> = subtitleLiveData

    /* ---------------- ANALYTICS (RAW LIVEDATA) ---------------- */

    private val stringLiveData = MutableLiveData<String>()

    fun getStringLiveData(): MutableLiveData<String> = stringLiveData

    /* ---------------- ANALYTICS ---------------- */

    private val timeLiveData = MutableLiveData<Triple<Long, Long, Long>>()
    fun getTimeLiveData() = timeLiveData

    // ================= Analytics 1 =================

    private val selectStartedLiveData = MutableLiveData<Event<SelectVideoStartedEventAttributes>>()

    fun postSelectVideoStarted(
        productName: String,
        productId: String,
        pitchedProductId: String? = null,
        pitchedProductName: String? = null,
        groupTagId: String,
        groupTag: String,
        openedFrom:String
    ) {
        // The group tag fields are stored before the null checks below, so they are kept even when
        // no event is posted. The attributes then read them back from these fields.
        this.groupTagId = groupTagId
        this.groupTag = groupTag

        // No event is posted until courseModuleDetails and its entity are set.
        val details = courseModuleDetails ?: return
        val entity = details.entity ?: return

        val attrs = SelectVideoStartedEventAttributes().apply {
            this.productId = productId
            this.entityID = entity.id
            this.productName = productName
            this.screen = "CourseVideo"
            this.previousScreen = openedFrom
            // The name falls back to entityName and then to an empty string, so clickText is never
            // null here.
            this.clickText = entity.name ?: entity.entityName.orEmpty()
            this.entityName = entity.name ?: entity.entityName.orEmpty()
            this.pitchedProductID = pitchedProductId.orEmpty()
            this.pitchedProductName = pitchedProductName.orEmpty()

            // When basicClassInfo has titles, they replace the productName argument.
            details.basicClassInfo?.titles?.let {
                this.productName = it
            }

            // Only the first target is used, and an empty title leaves target at its default.
            entity.target?.firstOrNull()?.title?.let {
                if (it.isNotEmpty()) target = it
            }

            // Demo is checked before cost, so a demo class with cost 0 reports "Demo". A null
            // basicClassInfo or a null cost makes the class "Paid".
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

    // ================= Analytics 2 =================

    private val zaltetiaClickedLiveData = MutableLiveData<Event<ZaltetiaVideoEventsAttributes>>()

    fun getZaltetiaClickedLiveData(): MutableLiveData<Event<ZaltetiaVideoEventsAttributes>> = zaltetiaClickedLiveData

    // ================= Analytics 3 =================

    private val zaltetiaVideoLiveData = MutableLiveData<Event<ZaltetiaVideoEventsAttributes>>()

    fun getZaltetiaVideoLiveData(): MutableLiveData<Event<ZaltetiaVideoEventsAttributes>> = zaltetiaVideoLiveData

    // ================= Analytics 4 =================

    private val zaltetiaEvent = MutableLiveData<Event<ZaltetiaVideoEventsAttributes>>()

    private val courseEventLiveData = MutableLiveData<Event<LessonEventAttributes>>()

    private val selectResumedLiveData = MutableLiveData<Event<SelectVideoResumedEventAttributes>>()
    fun postSelectVideoResumed(productName: String, productId: String) {
        val details = courseModuleDetails ?: return
        val entity = details.entity ?: return

        val attrs = SelectVideoResumedEventAttributes().apply {
            this.productId = productId
            this.entityID = entity.id
            this.screen = "CourseVideo"
            // The same name fallback as the started event is used here.
            this.clickText = entity.name ?: entity.entityName.orEmpty()
            this.entityName = entity.name ?: entity.entityName.orEmpty()

            // The productName argument is never used here. Only titles set productName, so it
            // keeps its default when titles are null.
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

    private val galveVanResumedLiveData = MutableLiveData<Event<GalveVanVideoResumedEventAttributes>>()

    private val selectCompletedLiveData = MutableLiveData<Event<SelectVideoCompletedEventAttributes>>()
    fun postSelectVideoCompleted(productName: String,productId: String) {
        val details = courseModuleDetails ?: return
        val entity = details.entity ?: return

        val attrs = SelectVideoCompletedEventAttributes().apply {
            this.productId = productId
            this.entityID = entity.id
            this.screen = "CourseVideo"
            // Unlike the started and resumed events, entity.name is used with no fallback to
            // entityName.
            this.clickText = entity.name
            this.entityName = entity.name
            this.productName = productName

            // Titles, when present, replace the productName set just above.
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

    private val galveVanCompletedLiveData = MutableLiveData<Event<GalveVanVideoCompletedEventAttributes>>()

    private val booleanEventLiveData = MutableLiveData<Event<Boolean>>()

    private val stringEventLiveData = MutableLiveData<Event<String>>()

    private val statusEventLiveData = MutableLiveData<Event<Boolean>>()

    fun getStringEventLiveData() = stringEventLiveData

    fun getStatusEventLiveData() = statusEventLiveData

    // ================= Live / Masterclass =================

    override fun onMessage(mcSeriesID: String) {
        // A masterclass message always joins the series with show set to true.
        joinMasterclassSeries(true, mcSeriesID)
    }

    fun updateLiveClassDownloadState(
        isDownloaded: Boolean,
        parentId: String,
        parentType: String,
        lessonId: String,
        isDownloading: Boolean,
        isFailed: Boolean
    ) {

        // The list holds at most one item. It stays empty when moduleId is null or
        // createLiveClassItem returns null, and the empty list is still sent to the repository.
        val scheduleList = ArrayList<Any>().apply {
            moduleId?.let { mId ->
                createLiveClassItem(mId, isDownloaded, parentId, parentType, lessonId, isDownloading, isFailed)?.let { add(it) }
            }
        }

        // The repository work runs on the io scheduler and the result is handled on the main
        // thread, because handleScheduleList runs there. Errors go to an empty handler, so a
        // failed update leaves the schedule unchanged and posts nothing.
        courseCardRepository.updateModuleDownloadState(scheduleList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleScheduleList(it) }, { })
    }

    // ================= Utils =================

    fun isSavedClass(productId: String?, moduleId: String?): Boolean {
        val enrolled = AppPrefs.getSelectCoursesEnrolled()
        // The product id wins and the module id is used only when the product id is null or empty.
        // If both are null, id is null and the lookup runs with null.
        val id = productId.takeUnlessOrBlank(moduleId)
        // A null enrolled list counts as not saved, so the result is never null.
        return enrolled?.contains(id) == true
    }

    // ================= Unsave Video =================
    fun getModuleId() = moduleId

    fun unSaveVideoItem(request: SaveVideoEntityRequest) {
        viewModelScope.launch {
            // Loading is posted before the request is sent. Observers of the same LiveData then
            // get Success or Error after it.
            getRequestResults().setValue(RequestResult.Loading(""))
            try {
                // The category event is posted before the request runs, so it fires even when the
                // unsave fails.
                postCategory("UnSaveClass")
                val requestResults = getRequestResults()
                val data = getCourseSettingsRepository().unSaveVideoEntity(request)
                requestResults.setValue(RequestResult.Success(data))
            } catch (e: Exception) {
                getRequestResults().setValue(RequestResult.Error(e))
            }
        }
    }

    // ================= Goals =================

    fun containsGoalId(goalId: String?): Boolean {
        // A null goalId never matches. A null subscription list returns false.
        AppPrefs.getGoalSubs()?.forEach {
            if (goalId != null && goalId == it.goalId) return true
        }
        return false
    }

    /**
     * Returns this string unless it is null or empty, in which case the fallback is returned. A
     * blank but non-empty string such as " " is kept, because only isNullOrEmpty is checked.
     */
    private fun String?.takeUnlessOrBlank(b: String?) =
        if (this.isNullOrEmpty()) b else this

}
