/*
 * Backs a masterclass series screen: it loads series details, enrolls or unenrolls the user, pages
 * lessons and toggles lesson reminders, and builds the analytics events for these actions.
 * getSeriesDetails fills the cached series, its name and the product, super-group and target
 * strings, and the event builders read those later, so events sent before a successful load carry
 * "NA" or empty values. The caller must set masterclassseriedId before calling enrollUser or
 * getLessonsByType. Lesson taps arrive through the MasterclassCallbacks interface and go to
 * setReminder, which reports on reminderLiveData and showPopUp.
 */
package app.masterclass.diff

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventPropertiesBuilder
import app.analytics.events.MasterclassRemindMeClickedEvent
import app.analytics.events2.MasterclassSeriesJoinedEvent
import app.api2.MasterclassCallbacks
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.MasterclassRepository
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.launch
import com.google.gson.JsonObject

class SeriesViewModel(val repo: MasterclassRepository) : ViewModel(), MasterclassCallbacks {

    /** The masterclass series shown; its id is what enrolling and the lesson pages ask for. */
    val masterclassseriedId = MutableLiveData<String?>()

    /**
     * Written only through setSeries: null before details load and after a failed load, which
     * makes buildSeriesEvent fall back to "NA".
     */
    private var series: MasterclassSeries? = null
    val optInLiveData = MutableLiveData<Boolean>()

    val seriesName = MutableLiveData<String?>()
    /**
     * These strings stay empty until getSeriesDetails succeeds and keep their last values when a
     * later load fails; buildJoinedEvent sends them unchanged.
     */
    private var productId = ""
    private var productName = ""
    private var superGroupId = ""
    private var superGroup = ""
    private var target = ""
    private var targetId = ""

    /**
     * The repository is created on first use, so it is built only when setReminder or
     * updateWeldeZo runs.
     */
    private val weldeZoRepoLazy = lazy {
        WeldeZoRepository()
    }

    private val weldeZoRepo: WeldeZoRepository
        get() = weldeZoRepoLazy.value

    /**
     * Mutable backing store that only this class posts to; observers get the read-only
     * reminderLiveData.
     */
    private val reminderResult = MutableLiveData<RequestResult<Lesson>>()

    val reminderLiveData: LiveData<RequestResult<Lesson>>
        get() = reminderResult

    /**
     * getSeriesDetails also calls this, so a later successful load overwrites any value set here.
     */
    fun setTargetId(targetId: String) {
        this.targetId = targetId
    }

    /**
     * Stays null until a reminder request returns a successful response.
     */
    val showPopUp: MutableLiveData<WhatsappTextTriple?> = MutableLiveData(null)
    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {

    }

    //Enroll  LiveData
    fun enrollUser(enroll: Boolean): LiveData<RequestResult<Boolean>> = liveData {
        // With no id the builder returns without emitting anything, so the observer never sees
        // Loading or a result.
        if (masterclassseriedId.value == null) return@liveData

        emit(RequestResult.Loading(null))
        JsonObject().apply {
            addProperty("enroll", enroll)
            addProperty("unroll", !enroll)
        }
        // The second flag is always the opposite of the first; for example, enrollUser(false)
        // sends (false, true, false).
        val body = EnrolledReqModel(enroll, !enroll, false)
        try {
            val response = repo.enrollMasterclass(masterclassseriedId.value!!, body)
            // A response without success becomes an Error with an empty message, while a thrown
            // exception is wrapped as the cause.
            if (response.success)
                emit(RequestResult.Success(true))
            else
                emit(RequestResult.Error(Exception("")))
        } catch (e: Exception) {
            emit(RequestResult.Error(Exception(e)))
        }
    }

    /**
     * cachedIn keeps loaded pages in viewModelScope so that re-collecting the flow reuses them,
     * but each call to this method builds a new flow.
     */
    fun getLessonsByType(type: String, isLive: Boolean): LiveData<PagingData<Any>> {
        // masterclassseriedId must already hold a value here, or the !! throws.
        return repo.fetchPagedItems(masterclassseriedId.value!!, type, isLive).cachedIn(viewModelScope)
    }


    /**
     * Reminder status is read from the lesson's current flag, so pass the lesson after setReminder
     * has updated it; any missing id or name becomes "NA", and a target is added only when the
     * first target has a non-empty title.
     */
    private fun buildLessonEvent(lesson: Lesson) : EventPropertiesBuilder {
        val eventBuilder = EventPropertiesBuilder()
        eventBuilder.setMcSeriesId(lesson.mcSeriesId ?: "NA")
        eventBuilder.setMcSeriesName(lesson.mcSeriesName ?: "NA")
        eventBuilder.setLessonId(lesson._id ?: "NA")
        eventBuilder.setLessonName(lesson.properties.name ?: "NA")
        eventBuilder.setScreen("Masterseries Explore")
        eventBuilder.setReminderStatus(
            if (lesson.reminderFlag) "Reminder set" else "Reminder reset"
        )
        val targets = lesson.properties.targets
        if (!targets.isNullOrEmpty() && !targets[0].title.isNullOrEmpty()) {
            eventBuilder.setTarget(targets[0].title!!)
        }
        return eventBuilder
    }
    /**
     * The same id and title fill both the series keys and the masterclass-series keys.
     */
    fun buildSeriesEvent(): EventPropertiesBuilder {
        val eventBuilder = EventPropertiesBuilder()
        eventBuilder.setSeriesId(series?._id ?: "NA")
        eventBuilder.setSeriesName(series?.properties?.title ?: "NA")

        eventBuilder.setMcSeriesId(series?._id ?: "NA")
        eventBuilder.setMcSeriesName(series?.properties?.title ?: "NA")

        eventBuilder.setScreen("Masterseries Explore")
        val targets = series?.properties?.target
        if (!targets.isNullOrEmpty() && !targets[0].title.isNullOrEmpty()) {
            eventBuilder.setTarget(targets[0].title!!)
        }
        return eventBuilder
    }

      /**
       * On success every cached field is set before Success is emitted, so observers that react to
       * it already see the new values; only the first super group and first target are used, with
       * "" when absent. The liveData builder runs on the main thread, which allows the direct
       * seriesName.value writes.
       */
      fun getSeriesDetails(mid: String): LiveData<RequestResult<SeriesDetailsModel>> = liveData {
        try {
            val model = repo.getSeriesDetails(mid)
            if (model.success) {
                setSeries(model.details.masterclassSeries)
                setProductId(model.details.masterclassSeries._id)
                val properties = model.details.masterclassSeries.properties
                seriesName.value = properties.title
                setProductName(properties.title)
                setSuperGroupId(properties.targetSuperGroup?.firstOrNull()?._id ?: "")
                setSuperGroup(properties.targetSuperGroup?.firstOrNull()?.title ?: "")
                setTargetId(properties.target?.firstOrNull()?._id ?: "")
                setTarget(properties.target?.firstOrNull()?.title ?: "")
                emit(RequestResult.Success(model))
            } else {
                emit(RequestResult.Error(Exception("Exception")))
                seriesName.value = null
                setSeries(null)
            }
        } catch (e: Exception) {
            emit(RequestResult.Error(e))
            seriesName.value = null
            setSeries(null)
        }
    }


    /**
     * Reads the strings cached by getSeriesDetails, so it is meaningful only after a successful
     * load.
     */
    private fun buildJoinedEvent(): MasterclassSeriesJoinedEventAttributes {
        return MasterclassSeriesJoinedEventAttributes().apply {
            setProductID(productId)
            setProductName(this@SeriesViewModel.productName)
            setScreen("Masterseries Explore")
            setTarget(this@SeriesViewModel.target)
            setTargetID(targetId)
            setSuperGroupID(superGroupId)
            setSuperGroup(this@SeriesViewModel.superGroup)
        }
    }

    fun trackSeriesJoined(context: Context?) {
        // A null context drops the event without any notice.
        if (context != null) {
            AnalyticsTracker.trackEvent(
                MasterclassSeriesJoinedEvent(
                    buildJoinedEvent()
                ),
                context
            )
        }
    }

    fun trackLessonReminder(context: Context, updatedLesson: Lesson) {
        AnalyticsTracker.trackEvent(
            MasterclassRemindMeClickedEvent(buildLessonEvent(updatedLesson)),
            context
        )
    }

    fun setProductId(productId: String) {
        this.productId = productId
    }

    fun setProductName(productName: String) {
        this.productName = productName
    }

    fun setSuperGroupId(superGroupId: String) {
        this.superGroupId = superGroupId
    }

    fun setSuperGroup(superGroup: String) {
        this.superGroup = superGroup
    }

    fun setTarget(target: String) {
        this.target = target
    }


    /**
     * Posts Loading first and then reads three flags from the repository before sending the
     * request.
     */
    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            reminderResult.postValue(RequestResult.Loading(null))

            // Capture variables once
            val weldeZo = weldeZoRepo.getGlobalWaOptIn()
            val shouldShowWAPopUp = weldeZoRepo.getMasterclassWaPopUpStatus()
            val mobileVerified = weldeZoRepo.getMobileVerified()


            val body = BodyUtils.createJsonRequestBody(BodyUtils.buildRemindMeParams(item._id, item.mcSeriesId))
            try {
                val apiResponse = repo.remindMe(body)
                // The lesson keeps its previous flag until the popup decision is made
                var reminderFlag = false
                if (apiResponse?.success == true) {
                    reminderFlag = apiResponse.details.reminderFlag

                    // Decide if popup should show
                    val showPopup =
                        shouldShowWAPopUp && !item.reminderFlag && !weldeZo && mobileVerified
                    showPopUp.postValue(
                        WhatsappTextTriple(
                            showPopup,
                            item.properties.name,
                            if (shouldShowWAPopUp && !weldeZo) false else !item.reminderFlag && mobileVerified
                        )
                    )

                    // Update global opt-in if required
                    if (weldeZo == false && !item.reminderFlag && mobileVerified) {
                        updateWeldeZo(true)
                    }
                } else {
                    // A response without success clears the flag instead of restoring its old
                    // value.
                    reminderFlag = false
                }
                // This changes the Lesson in place, so the caller's object sees the new flag as
                // well.
                item.reminderFlag = reminderFlag

                reminderResult.postValue(RequestResult.Success(item))
            } catch (e: Exception) {
                // On an exception the item keeps its old flag, because the assignment above was
                // never reached.
                reminderResult.postValue(RequestResult.Error(e))
            }
        }
    }


    /**
     * Launched in its own coroutine, so callers return before the update finishes.
     */
    private fun updateWeldeZo(optIn: Boolean) {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(optIn)
        }
    }

    private fun setSeries(value: MasterclassSeries?) {
        series = value
    }
}
