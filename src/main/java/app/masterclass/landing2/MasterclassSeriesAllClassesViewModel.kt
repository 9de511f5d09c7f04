/*
 * Backs a masterclass series page. It loads one series' details and pages its lessons into a
 * single StateFlow of SeriesAllClassesState, while LiveData fields carry error codes, toast
 * events, the WhatsApp prompt, a scroll counter and analytics payloads to the screen. Details load
 * once through getMasterclassSeriesDetailsByID. Lessons load through getLessonsBySeriesID, which a
 * caller starts with the "all" type and then extends with "past" or "upcoming" pages. Join and
 * reminder calls write the server's outcome back into the seriesDetails held in uiState, and the
 * analytics methods only build event objects and post them to eventResult for an observer to send.
 */
package app.masterclass.landing2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.BannerTexts

import app.compose.loading.SeriesAllClassesState

import app.masterclass.model.ProgressState

import app.masterclass.schedule.MasterclassScheduleHelper

import app.common.Event2

import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesUnjoinedEventAttributes
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesResponse
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository

import masterclasstracking.MasterClassExploreActivityEventAttributes

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import masterclass.lessons.ChatUserUseCase
import masterclass.lessons.JoinUnjoinSeriesUseCase
import masterclass.lessons.SeriesAllClassesLessons
import masterclass.lessons.GetMasterclassSeriesDetailsUseCase

/**
 * Receives its use cases through the constructor; every network call runs in viewModelScope, so
 * pending work is cancelled when the ViewModel is cleared.
 */
class MasterclassSeriesAllClassesViewModel(
    private val getMasterclassSeriesDetailsUseCase: GetMasterclassSeriesDetailsUseCase,
    private val getMasterclassLessonsBySeriesIDUseCase: SeriesAllClassesLessons,
    private val joinUnjoinSeriesUseCase: JoinUnjoinSeriesUseCase,
    private val setUnsetRemindMeUseCase: ChatUserUseCase
) : ViewModel() {

    /**
     * Created on first use; only the WhatsApp opt-in steps below touch it.
     */
    private val weldeZoRepo by lazy { WeldeZoRepository() }
    /**
     * Starts with both loading flags set, so the screen shows progress until the details request
     * and the first lesson page return.
     */
    private val uiState = MutableStateFlow(SeriesAllClassesState(isLoading = true, isLessonsLoading = true))
    /**
     * Mirrors the details held in uiState and is set only when a load succeeds with non-null data.
     */
    private val seriesDetails = MutableLiveData<MasterclassUISeriesDetailsModel?>(null)
    /**
     * Running lists of the past and upcoming lessons fetched so far; their sizes become the
     * offsets for the next page. Both are grown in place with addAll, so the StateFlow value
     * itself is never reassigned.
     */
    private val pastLessons = MutableStateFlow<MutableList<MasterclassUILessonItem>>(mutableListOf())
    private val upcomingLessons = MutableStateFlow<MutableList<MasterclassUILessonItem>>(mutableListOf())
    /**
     * Blocks overlapping lesson requests: it is IN_PROGRESS while a fetch runs and DONE after any
     * result.
     */
    private val lessonsState = MutableLiveData(ProgressState.NA)
    private val errorType = MutableLiveData(MasterclassScheduleHelper.ErrorCode.NO_ERROR)
    private val toastMessage = MutableLiveData(Event2(""))
    private val whatsappTriple = MutableLiveData<WhatsappTextTriple?>(null)
    private val eventResult = MutableLiveData<Any>()
    /**
     * Starts at 0; each increaseScrollCounter call adds one, and a null value stays null.
     */
    private val scrollCounter = MutableLiveData<Int?>(0)

    /**
     * Copies isJoined into the current details; if no details are loaded yet, seriesDetails stays
     * null and only the state object is replaced.
     */
    private fun setJoinedState(joined: Boolean) {
        val prevState = uiState.value
        val details = prevState.seriesDetails
        uiState.value =
            prevState.copy(seriesDetails = details?.copy(isJoined = joined))
    }

    /**
     * Unlike setJoinedState, this writes the same value to both reminderFlag and isJoined, so a
     * join turns the reminder on and an unjoin turns both off.
     */
    private fun setReminderState(reminder: Boolean) {
        val prevState = uiState.value
        val details = prevState.seriesDetails
        uiState.value =
            prevState.copy(seriesDetails = details?.copy(reminderFlag = reminder, isJoined = reminder))
    }

    private fun setShowPopUpAndWeldeZo(show: Boolean, seriesName: String) {
        viewModelScope.launch {
            // Both repository reads run even when show is false, and in that case nothing else
            // follows.
            val globalWaOptIn = weldeZoRepo.getGlobalWaOptIn()
            val mobileVerified: Boolean = weldeZoRepo.getMobileVerified()

            if (show) {
                // The third value is always false here; the first tells the prompt whether the
                // mobile number is verified.
                whatsappTriple.postValue(WhatsappTextTriple(
                    mobileVerified, seriesName, false))
                // Only a verified user who has not opted in globally gets the WeldeZo flag set to
                // true, and that update runs in its own coroutine.
                if (!globalWaOptIn && mobileVerified) setWeldeZoTrue()
            }
        }

    }

    private fun setWeldeZoTrue() {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(true)
        }
    }

    /**
     * Every send*Event method funnels through here, and the observer of getEventResult receives
     * the payload.
     */
    private fun postAnalyticsEvent(event: Any) {
        eventResult.postValue(event)
    }

    fun getMasterclassSeriesDetailsByID(mcSeriesID: String) {
        // Details are fetched at most once per ViewModel; once they are stored, later calls return
        // at once.
        if (uiState.value.seriesDetails != null) return
        viewModelScope.launch {
            when (val viewState = getMasterclassSeriesDetailsUseCase(mcSeriesID)) {
                is RequestResult.Success -> {
                    // A success with null data still clears isLoading, so the screen leaves its
                    // loading state with no details.
                    viewState.data?.let {
                        uiState.value = uiState.value.copy(isLoading = false, seriesDetails = it)
                        seriesDetails.value = it
                    } ?: kotlin.run {
                        uiState.value = uiState.value.copy(isLoading = false, seriesDetails = null)
                    }
                }
                is RequestResult.Error -> {
                    // Clears the details and keeps the throwable's message for the screen to show.
                    uiState.value = uiState.value.copy(
                        isLoading = false,
                        seriesDetails = null,
                        errorMessage = viewState.throwable.message
                    )
                    viewState.throwable.printStackTrace()
                }
                else -> Unit
            }
        }
    }

    fun getEventResult(): LiveData<Any> {
        return eventResult
    }

    fun getScrollCounter(): LiveData<Int?> {
        return scrollCounter
    }

    fun getUiState(): StateFlow<SeriesAllClassesState> {
        return uiState
    }

    fun getSeriesDetails(): LiveData<MasterclassUISeriesDetailsModel?> {
        return seriesDetails
    }

    fun getWhatsappTriple(): LiveData<WhatsappTextTriple?> {
        return whatsappTriple
    }

    fun increaseScrollCounter() {
        viewModelScope.launch {
            // The nullable plus keeps a null counter null; otherwise 3 becomes 4.
            scrollCounter.value = getScrollCounter().value?.plus(1)
        }
    }

    fun joinUnjoinSeries(join: Boolean, masterclassSeriesId: String) {
        viewModelScope.launch {
            // Each result the flow emits is handled as it arrives, so a flow that emits more than
            // once updates the state each time.
            joinUnjoinSeriesUseCase.execute(masterclassSeriesId, join, false).collect(object :
                FlowCollector<RequestResult<Boolean>> {
                override suspend fun emit(value: RequestResult<Boolean>) {
                    when (value) {
                        is RequestResult.Success -> {
                            // A successful join sets both isJoined and reminderFlag to true, and a
                            // successful unjoin sets both to false.
                            setReminderState(join)

                            if (join)
                                // The toast event carries the series id and is raised only for
                                // joins.
                                toastMessage.value = Event2(masterclassSeriesId)
                        }
                        else -> {
                            // Any non-success result, not only Error, is reported as API_ERROR and
                            // leaves the details unchanged.
                            errorType.value = MasterclassScheduleHelper.ErrorCode.API_ERROR
                        }
                    }
                }
            })
        }
    }

    fun sendLandingEvent(groupTagID: String, groupTagName: String) {
        // The landing event travels as a BannerTexts object: a fixed heading, the group tag id in
        // badge and the tag name in footer.
        val bannerTexts = BannerTexts()
        bannerTexts.heading = "Masterclass Landing"
        bannerTexts.badge = groupTagID
        bannerTexts.footer = groupTagName
        postAnalyticsEvent(bannerTexts)
    }

    fun sendVideoStartedEvent(
        lessonItem: MasterclassUILessonItem,
        groupTagID: String,
        groupTagName: String) {
        // Null lesson fields become empty strings. Fields this page has no value for are also sent
        // empty, alongside the page name given twice and a redirect label.
        val videoStartedEvent = MasterClassVideoStartedEventAttributes(
            lessonItem.mcSeriesId ?: "",
            lessonItem.videoID ?: "",
            "Series Page",
            "Series Page",
            "",
            "",
            "YT Redirect",
            lessonItem.mcSeriesName ?: "",
            lessonItem.lessonName ?: "",
            "",
            "",
            groupTagName,
            groupTagID,
            ""
        )
        postAnalyticsEvent(videoStartedEvent)
    }

    fun setErrorType(errorType: MasterclassScheduleHelper.ErrorCode) {
        this.errorType.value = errorType
    }

    fun setWhatsappTriple(triple: WhatsappTextTriple?) {
        whatsappTriple.value = triple
    }

    fun setUnsetReminderMeForLesson(seriesId: String, seriesName: String, reminder: Boolean) {
        viewModelScope.launch {
            // The first argument is null, so the call covers the whole series identified by
            // seriesId.
            val remindMeModel = setUnsetRemindMeUseCase.execute(null, seriesId, reminder, false)
            // Acts only on success when the returned reminderFlag differs from the requested
            // reminder; the returned flag, not the request, is then written as isJoined.
            if (remindMeModel is RequestResult.Success && reminder != remindMeModel.data.details.reminderFlag) {
                val detailsFlag = remindMeModel.data.details.reminderFlag
                setJoinedState(detailsFlag)

                if (detailsFlag) {
                    toastMessage.value = Event2(seriesId)
                    // When the flag is on, the toast is raised first and the popup check follows
                    // 1750 ms later. When it is off, the check runs at once with show false and
                    // posts nothing.
                    delay(1750)
                }

                setShowPopUpAndWeldeZo(detailsFlag, seriesName)
            }
        }
    }

    fun sendCategoryEvent(category: String, groupTagID: String, groupTagName: String) {
        // Category taps are sent as an explore event with four empty leading fields, the group
        // tag, the page name and the category.
        postAnalyticsEvent(
            MasterClassExploreActivityEventAttributes(
                "",
                "",
                "",
                "",
                groupTagID,
                groupTagName,
                "Series Page",
                category
            )
        )
    }

    fun sendSeriesJoinedEvent(
        seriesId: String,
        seriesName: String,
        groupTagID: String,
        groupTagName: String) {
        // Joined and unjoined events share one layout: series id and name, the page name, four
        // empty fields, then the group tag id and name.
        postAnalyticsEvent(
            MasterclassSeriesJoinedEventAttributes(
                seriesId,
                seriesName,
                "Series Page",
                "",
                "",
                "",
                "",
                groupTagID,
                groupTagName)
        )
    }

    fun sendSeriesUnjoinedEvent(
        seriesId: String,
        seriesName: String,
        groupTagID: String,
        groupTagName: String) {
        postAnalyticsEvent(
            MasterclassSeriesUnjoinedEventAttributes(
                seriesId,
                seriesName,
                "Series Page",
                "",
                "",
                "",
                "",
                groupTagID,
                groupTagName)
        )
    }

    fun getErrorType(): LiveData<MasterclassScheduleHelper.ErrorCode> {
        return errorType
    }

    fun getLessonsState(): LiveData<ProgressState> {
        return lessonsState
    }

    fun getToastMessage(): LiveData<Event2<String>> {
        return toastMessage
    }

    fun getLessonsBySeriesID(mcSeriesID: String, lessonType: String) {
        // "all" always loads. "past" and "upcoming" load only while the last page of that kind
        // came back full, and any other type loads nothing.
        val shouldLoadMore = when (lessonType) {
            "all" -> true
            "past" -> uiState.value.hasMorePast
            "upcoming" -> uiState.value.hasMoreUpcoming
            else -> false
        }

        // A call made while a page is still loading is dropped rather than queued.
        if (shouldLoadMore && getLessonsState().value != ProgressState.IN_PROGRESS) {
            viewModelScope.launch {
                lessonsState.value = ProgressState.IN_PROGRESS

                // Page size; a page holding exactly 10 items is taken to mean more may follow.
                val count = 10

                // The offset is how many lessons of that kind are already held. For example, after
                // "all" returned 10 past lessons, the next "past" call asks with offset 10; "all"
                // always starts at 0.
                val offset = when (lessonType) {
                    "past" -> pastLessons.value.size
                    "upcoming" -> upcomingLessons.value.size
                    else -> 0
                }

                when (val result = getMasterclassLessonsBySeriesIDUseCase.fetchLessonsBySeries(
                    mcSeriesID,
                    lessonType,
                    limit = count,
                    offset = offset)) {
                    is RequestResult.Success -> {
                        val model: MasterclassSeriesAllClassesResponse = result.data
                        val tempLessons: MutableList<MasterclassUILessonItem> = mutableListOf()
                        val tempPastLessons = model.pastLessons
                        val tempUpcomingLessons = model.upcomingLessons

                        var hasMorePast = uiState.value.hasMorePast
                        var hasMoreUpcoming = uiState.value.hasMoreUpcoming
                        var instructorName = uiState.value.instructorName
                        var instructorImage = uiState.value.instructorImage
                        var scrollPosition: Int = uiState.value.scrollPosition

                        // Both running lists take whatever the response contains, whatever the
                        // lessonType. Past lessons are prepended because each page is older, and
                        // upcoming lessons are appended.
                        if (tempPastLessons.isNotEmpty()) {
                            pastLessons.value.addAll(0, tempPastLessons)
                        }

                        if (tempUpcomingLessons.isNotEmpty()) {
                            upcomingLessons.value.addAll(tempUpcomingLessons)
                        }

                        when (lessonType) {
                            "all" -> {
                                // For example, 10 past and 4 upcoming returned gives hasMorePast
                                // true and hasMoreUpcoming false.
                                hasMoreUpcoming = tempUpcomingLessons.size == count
                                hasMorePast = tempPastLessons.size == count

                                tempLessons.addAll(tempPastLessons)
                                tempLessons.addAll(tempUpcomingLessons)

                                // First lesson that is live now or not yet in the past
                                val index = tempLessons.indexOfFirst {
                                    val lessonStarted = it.isLiveAsPerLessonSchedule()
                                    lessonStarted || MasterclassScheduleHelper.isPast(it.startTime ?: "") == false
                                }

                                // Continuing the example, if the first upcoming lesson is the
                                // first one not yet past, index is 10 and the list opens there. If
                                // every lesson is past and none is live, the position falls back
                                // to 0.
                                scrollPosition = if (index >= 0) index else 0
                                // Instructor name and image come from the lesson at the scroll
                                // position, and only fill fields that are still empty, so earlier
                                // values are kept.
                                val instructorItem = tempLessons.getOrNull(scrollPosition)

                                if (instructorName.isNullOrEmpty()) {
                                    instructorName = instructorItem?.instructorName
                                }

                                if (instructorImage.isNullOrEmpty()) {
                                    instructorImage = instructorItem?.instructorImage
                                }
                            }
                            "upcoming" -> {
                                hasMoreUpcoming = tempUpcomingLessons.size == count

                                if (tempUpcomingLessons.isNotEmpty())
                                    tempLessons.addAll(tempUpcomingLessons)
                            }
                            "past" -> {
                                hasMorePast = tempPastLessons.size == count

                                if (tempPastLessons.isNotEmpty())
                                    tempLessons.addAll(tempPastLessons)
                            }
                        }

                        // Works on a copy of the shown list: past pages go to the front and every
                        // other page to the end.
                        val newLessons = uiState.value.lessons?.toMutableList() ?: mutableListOf()

                        if (tempLessons.isNotEmpty()) {
                            if (lessonType == "past") {
                                newLessons.addAll(0, tempLessons)
                            } else {
                                newLessons.addAll(tempLessons)
                            }

                            // For past pages, shifting by the number of prepended lessons keeps
                            // the same lesson in view, so position 10 with 10 more past lessons
                            // becomes 20. For other pages the shift is the count of past lessons
                            // in that response.
                            val finalPosition = if (lessonType.equals("all", ignoreCase = true)) scrollPosition
                            else uiState.value.scrollPosition + tempPastLessons.size

                            uiState.value = uiState.value.copy(
                                isLessonsLoading = false,
                                lessons = newLessons,
                                scrollPosition = finalPosition,
                                instructorImage = instructorImage,
                                instructorName = instructorName,
                                hasMorePast = hasMorePast,
                                hasMoreUpcoming = hasMoreUpcoming
                            )
                        } else {
                            // On an empty page, lessons, scroll position and instructor stay as
                            // they were, but the hasMore flags are stored so that paging of that
                            // kind stops.
                            uiState.value = uiState.value.copy(
                                isLessonsLoading = false,
                                lessons = newLessons,
                                hasMorePast = hasMorePast,
                                hasMoreUpcoming = hasMoreUpcoming)
                        }

                        // Resetting to DONE lets the next page request through the guard above.
                        lessonsState.value = ProgressState.DONE
                    }
                    is RequestResult.Error -> {
                        // A failed page while lessons are already shown keeps them and sets no
                        // error. Only a failure with nothing on screen sets lessons to null and
                        // stores the message.
                        if (uiState.value.lessons.isNullOrEmpty()) {
                            uiState.value = uiState.value.copy(
                                isLessonsLoading = false,
                                lessons = null,
                                errorMessage = result.throwable.message
                            )
                            result.throwable.printStackTrace()
                        }

                        // Every branch ends in DONE so that a failed request does not block later
                        // calls.
                        lessonsState.value = ProgressState.DONE
                    }
                    else -> lessonsState.value = ProgressState.DONE
                }
            }
        }
    }
}
