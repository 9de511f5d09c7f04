/*
 * Holds the daily masterclass timeline and fills it through the injected use cases: the groupings,
 * one tag's lessons on one day, suggestions when that day shows nothing, the banners, and joining
 * or leaving series. Lesson results are kept in private fields, and publishLessons turns them into
 * uiState. The For You flag and the show-more flag are read only when publishLessons runs. Screen
 * values go out through LiveData, and every tracking call writes a payload to attributesEvent.
 * goalId is kept from the last loadLessonsByDate and reused by later loads and events, so that
 * load must come first for them to carry it.
 */
package app.masterclass.landing2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.BannerTexts
import app.analytics.PurchaseFlowState
import app.common.Event2
import app.goal.state.AppPrefs
import app.masterclass.landing.MasterclassLandingUiState
import app.masterclass.schedule.MasterclassScheduleHelper
import app.masterclass.schedule.MasterclassScheduleHelper.ErrorCode
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesUnjoinedEventAttributes
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingTagLabel
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import masterclass.lessons.ChatAnnouncementUseCase
import masterclass.lessons.ChatMessageUseCase
import masterclass.lessons.GetMasterclassPreviousLessonsByGroupTagIDUseCase
import masterclass.lessons.JoinUnjoinSeriesUseCase
import masterclass.lessons.MasterclassLandingLessons
import masterclasstracking.MasterClassExploreActivityEventAttributes
import masterclasstracking.MasterClassGroupTagChangedEventAttributes
import usecases.EnrollGoalUseCase
import usecases.GroupingsUseCase
import usecases.PostSelectedGroupTagUseCase
import java.util.Date

/**
 * The masterclass landing (daily timeline): the grouping tags, the lessons of the selected tag on
 * the selected day, lessons to suggest when the day is empty, banners, joining series and the
 * analytics the screen reports.
 */
class MasterclassLandingViewModel(
    private val masterclassLandingLessons: MasterclassLandingLessons,
    private val joinUnjoinSeriesUseCase: JoinUnjoinSeriesUseCase,
    private val getMasterclassGroupingsUseCase: ChatMessageUseCase,
    private val getAppBannersUseCase: GroupingsUseCase,
    private val getCurrentGroupTagUseCase: ChatAnnouncementUseCase,
    private val enrollGoalUseCase: EnrollGoalUseCase,
    private val postSelectedGroupTagUseCase: PostSelectedGroupTagUseCase,
    private val previousLessonsUseCase: GetMasterclassPreviousLessonsByGroupTagIDUseCase
) : ViewModel() {

    /**
     * uiState is only ever replaced through copy, so each update keeps the fields it doesn't name;
     * for example, old suggestions survive a lesson publish.
     */
    private val _uiState = MutableStateFlow(MasterclassLandingUiState())
    val uiState: StateFlow<MasterclassLandingUiState> = _uiState

    /**
     * Starts as the moment the view model is built. fetchLessons widens it to the start and end of
     * that day, so only the date part matters.
     */
    private val _selectedDate = MutableStateFlow(Date())
    val selectedDate: StateFlow<Date> = _selectedDate

    /**
     * Read by visibleLessons; changing it alone doesn't republish uiState.
     */
    private val _isForYouEnabled = MutableStateFlow(false)
    val isForYouEnabled: StateFlow<Boolean> = _isForYouEnabled

    /**
     * Stays null until groupings are set or loaded, so the lookups by id below return null until
     * then.
     */
    val groupingTagsLiveData = MutableLiveData<List<MasterclassGroupingTag>?>(null)
    val selectedGroupTagLiveData = MutableLiveData<MasterclassGroupingTag?>(null)
    val appBannersLiveData = MutableLiveData<AppBannerData?>(null)
    /**
     * Counts the distinct joined series among the loaded lessons, then moves by one on each join
     * or unjoin.
     */
    val enrolledCount = MutableLiveData(0)
    val joinUnjoinResult = MutableLiveData<Event2<Boolean>?>(null)
    val attributesEvent = MutableLiveData<Any>()
    /**
     * Starts at NO_ERROR; a failed join or unjoin sets API_ERROR.
     */
    val errorType = MutableLiveData(ErrorCode.NO_ERROR)
    val enrollmentMessage = MutableLiveData<Event2<String>?>(null)

    /**
     * Empty until loadLessonsByDate sets it. An empty goalId makes fetchLessons pass false as its
     * last argument.
     */
    private var goalId: String = ""
    private var allLessons: List<MasterclassUILessonItem> = emptyList()
    private var allRecommendedTags: List<MasterclassGroupingTag> = emptyList()
    private var showAllRecommendedTags = false
    private var countNextSession = false
    /**
     * Holds the running lesson load so a new load can cancel it, which stops an older day's result
     * from overwriting a newer one.
     */
    private var lessonsJob: Job? = null

    /** The group tag id the student was last on, as stored on the device. */
    val screenName: String
        get() = getCurrentGroupTagUseCase.getCurrentGroupTagId()

    /**
     * Unlike loadGroupings, an id that isn't found leaves the current selection as it was.
     */
    fun setGroupings(groupingTags: List<MasterclassGroupingTag>?, selectedGroupTagId: String) {
        groupingTagsLiveData.value = groupingTags
        groupingTags?.find { it.id == selectedGroupTagId }?.let { selectedGroupTagLiveData.value = it }
    }

    /** Loads the groupings; an empty answer is asked again for all groupings. */
    fun loadGroupings(selectedGroupTagId: String) {
        viewModelScope.launch { loadGroupings(selectedGroupTagId, false) }
    }

    private suspend fun loadGroupings(selectedGroupTagId: String, showAll: Boolean) {
        // Only Success results rebuild the tags; any other result is skipped, and the previous
        // tags stay.
        getMasterclassGroupingsUseCase.getMasterclassGroupings(showAll).collect { result ->
            if (result !is RequestResult.Success) return@collect
            val groups = result.data.orEmpty()
            // An empty answer is retried once with showAll true; the showAll check stops a second
            // empty answer from recursing again.
            if (groups.isEmpty() && !showAll) {
                loadGroupings(selectedGroupTagId, true)
                return@collect
            }
            val tags = groups.map { group ->
                MasterclassGroupingTag(
                    title = group.title.orEmpty(),
                    id = group._id.orEmpty(),
                    primaryGoal = MasterclassScheduleHelper.findPrimaryGoal(group.goals.orEmpty()),
                    label = group.label?.let {
                        MasterclassGroupingTagLabel(it.title, it.bgColor, it.textColor, it.darkBgColor, it.darkTextColor)
                    },
                    logo = group.logo
                )
            }
            // Picks the id in this order: the given one, then the current selection, then the
            // stored screenName. For example, "" with "t1" selected picks "t1" again from the new
            // list.
            val selectedId = selectedGroupTagId.ifEmpty { selectedGroupTagLiveData.value?.id ?: screenName }
            // If that id is missing from the new tags, the old selection stays, and the first tag
            // is used only when nothing was selected. The selection is set before the list, so
            // list observers already see the chosen tag.
            selectedGroupTagLiveData.value = tags.find { it.id == selectedId } ?: selectedGroupTagLiveData.value ?: tags.firstOrNull()
            groupingTagsLiveData.value = tags
        }
    }

    /**
     * Matches titles that contain "For You" and returns the first one found, so it depends on the
     * wording the server sends.
     */
    fun findForYouTag(): MasterclassGroupingTag? =
        groupingTagsLiveData.value?.find { it.title.contains("For You") }

    /**
     * Only stores the day; its lessons load on the next loadLessonsByDate or refreshLessons.
     */
    fun setSelectedDate(date: Date) {
        _selectedDate.value = date
    }

    fun setForYouEnabled(enabled: Boolean) {
        _isForYouEnabled.value = enabled
    }

    fun setErrorType(errorCode: ErrorCode) {
        errorType.value = errorCode
    }

    /** Loads the lessons of the tag on the selected day, or on [date] when given. */
    fun loadLessonsByDate(groupTagId: String, goalId: String, date: Date? = null) {
        // goalId is stored before fetching, so the request and the later tracking events use it.
        this.goalId = goalId
        date?.let { _selectedDate.value = it }
        // The selection changes only when the tag is known and different, so observers don't get
        // the same value twice.
        groupingTagsLiveData.value?.find { it.id == groupTagId }?.let {
            if (selectedGroupTagLiveData.value?.id != it.id) selectedGroupTagLiveData.value = it
        }
        fetchLessons(groupTagId)
    }

    /**
     * Reuses the stored goalId and the selected day.
     */
    fun loadLessonsFor(groupTagId: String, groupTagName: String?) = loadLessonsByDate(groupTagId, goalId)

    /**
     * Falls back to screenName when no tag is selected.
     */
    fun refreshLessons() = loadLessonsByDate(selectedGroupTagLiveData.value?.id ?: screenName, goalId)

    private fun fetchLessons(groupTagId: String) {
        lessonsJob?.cancel()
        // isLoading turns on and the old error clears before the request. The Success and Error
        // branches below turn it off again.
        _uiState.value = _uiState.value.copy(isLoading = true, error = null)
        // The day is captured now, so a date change during the request can't mix two days.
        val day = _selectedDate.value
        lessonsJob = viewModelScope.launch {
            // Sends the day's start and end as RFC 3339 text; the last argument says whether a
            // goal is set.
            masterclassLandingLessons.fetchLessonsByGroupTag(
                groupTagId, goalId,
                DateUtils2.toRfc3339(DateUtils2.startOfDay(day)),
                DateUtils2.toRfc3339(DateUtils2.endOfDay(day)),
                goalId.isNotEmpty()
            ).collect { result ->
                when (result) {
                    is RequestResult.Success -> {
                        allLessons = result.data.lessons.orEmpty()
                        allRecommendedTags = result.data.recommendedGroupingTags.orEmpty()
                        // Each new load folds the recommended tags back to the first
                        // RECOMMENDED_TAGS_SHOWN.
                        showAllRecommendedTags = false
                        // Counts series, not lessons: three lessons of one joined series count as
                        // 1.
                        enrolledCount.value = allLessons.filter { it.isSeriesEnrolledByUser == true }
                            .mapNotNull { it.mcSeriesId }.distinct().size
                        publishLessons()
                        // Suggestions load only when nothing would be shown, such as For You on
                        // with no joined lesson. They run in the same job, so cancelling the load
                        // cancels them too.
                        if (visibleLessons().isEmpty()) fetchSuggestions(groupTagId)
                    }
                    is RequestResult.Error -> _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = result.throwable.message ?: "Something went wrong"
                    )
                    else -> Unit
                }
            }
        }
    }

    /** With My Series on For You, only the lessons of joined series are shown. */
    private fun visibleLessons(): List<MasterclassUILessonItem> =
        if (_isForYouEnabled.value) allLessons.filter { it.isSeriesEnrolledByUser == true } else allLessons

    private fun publishLessons() {
        // With 6 recommended tags and the flag off, 4 are shown and hasMoreGroupings is true.
        // After showMoreGoals, all 6 are shown and it turns false.
        val shownTags = if (showAllRecommendedTags) allRecommendedTags else allRecommendedTags.take(RECOMMENDED_TAGS_SHOWN)
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            error = null,
            lessons = visibleLessons(),
            recommendedGroupingTags = shownTags,
            hasMoreGroupings = shownTags.size < allRecommendedTags.size
        )
    }

    private suspend fun fetchSuggestions(groupTagId: String) {
        _uiState.value = _uiState.value.copy(suggestionsLoading = true)
        // Each emission turns the loading flag off. Any result other than Success sets
        // suggestedLessons to null, which clears earlier suggestions.
        previousLessonsUseCase(goalId, groupTagId).collect { result ->
            val suggestions = (result as? RequestResult.Success)?.data?.suggestedLessons
            _uiState.value = _uiState.value.copy(suggestionsLoading = false, suggestedLessons = suggestions)
        }
    }

    fun showMoreGoals() {
        // Republishes from the stored lists without any new request.
        showAllRecommendedTags = true
        publishLessons()
    }

    fun joinUnjoinSeries(isJoin: Boolean, seriesId: String) {
        viewModelScope.launch {
            joinUnjoinSeriesUseCase.execute(seriesId, isJoin, false).collect { result ->
                if (result is RequestResult.Success) {
                    // On success, the change is applied locally to every lesson of that series
                    // instead of reloading.
                    allLessons = allLessons.map {
                        if (it.mcSeriesId == seriesId) it.copy(isSeriesEnrolledByUser = isJoin) else it
                    }
                    // Moves the count by one without checking the previous state: 2 becomes 3 on a
                    // join, or 1 on an unjoin.
                    enrolledCount.value = (enrolledCount.value ?: 0) + if (isJoin) 1 else -1
                    publishLessons()
                    joinUnjoinResult.value = Event2(isJoin)
                    // Only joins post an enrollment message, and it carries the series id.
                    if (isJoin) enrollmentMessage.value = Event2(seriesId)
                } else {
                    // Any result other than Success marks API_ERROR.
                    errorType.value = ErrorCode.API_ERROR
                }
            }
        }
    }

    fun enrollUserInGoal(goalId: String?) {
        // Null or empty goal ids are skipped without a request.
        if (goalId.isNullOrEmpty()) return
        viewModelScope.launch { enrollGoalUseCase.enrollInGoal(goalId) }
    }

    fun postSelectedGroupTag(groupTagId: String, postToServer: Boolean = true) {
        viewModelScope.launch { postSelectedGroupTagUseCase.execute(groupTagId, postToServer) }
    }

    fun fetchAppBanners(groupTagId: String) {
        // The use case's result, including null, goes straight to the LiveData.
        viewModelScope.launch { appBannersLiveData.value = getAppBannersUseCase.getAppBanners(groupTagId) }
    }

    /** Marks that the next time My Series is shown on For You counts as a new session. */
    fun incrementSessionCount(isNewSession: Boolean) {
        // Only records the flag; saveSessionCount acts on it.
        countNextSession = isNewSession
    }

    /**
     * Stores lastStoredCount + 1 once per marked session, then clears the flag so a repeat call
     * does nothing; for example, 4 stores 5.
     */
    fun saveSessionCount(lastStoredCount: Int) {
        if (!countNextSession) return
        countNextSession = false
        AppPrefs.setDlcForYouSessionCount(lastStoredCount + 1)
    }

    private fun selectedTagTitle() = selectedGroupTagLiveData.value?.title.orEmpty()

    fun trackCategoryClick(category: String, groupTagId: String) {
        attributesEvent.value = MasterClassExploreActivityEventAttributes(
            groupTagId = groupTagId,
            groupTagName = selectedTagTitle(),
            screen = SCREEN,
            category = category,
            goalId = goalId
        )
    }

    /**
     * The title comes from the loaded tags, so an unknown id or an unloaded list gives an empty
     * name.
     */
    fun trackGroupTagClick(groupTagId: String, openedFrom: String) {
        attributesEvent.value = MasterClassExploreActivityEventAttributes(
            groupTagId = groupTagId,
            groupTagName = groupingTagsLiveData.value?.find { it.id == groupTagId }?.title.orEmpty(),
            screen = openedFrom,
            category = "groupTagClicked",
            goalId = goalId
        )
    }

    fun trackGroupTagSelection(groupTagId: String) {
        attributesEvent.value = MasterClassGroupTagChangedEventAttributes(
            screen = SCREEN,
            groupTagId = groupTagId,
            groupTagName = groupingTagsLiveData.value?.find { it.id == groupTagId }?.title.orEmpty()
        )
    }

    fun trackSeriesJoined(item: MasterclassUILessonItem) {
        attributesEvent.value = MasterclassSeriesJoinedEventAttributes(
            productID = item.mcSeriesId.orEmpty(),
            productName = item.mcSeriesName.orEmpty(),
            screen = SCREEN,
            groupTagID = selectedGroupTagLiveData.value?.id.orEmpty(),
            groupTag = selectedTagTitle()
        )
    }

    fun trackSeriesUnjoined(seriesId: String, seriesTitle: String) {
        attributesEvent.value = MasterclassSeriesUnjoinedEventAttributes(
            productID = seriesId,
            productName = seriesTitle,
            screen = SCREEN,
            groupTagID = selectedGroupTagLiveData.value?.id.orEmpty(),
            groupTag = selectedTagTitle()
        )
    }

    /**
     * Null lesson fields become empty strings, and the tag comes from the current selection.
     */
    fun trackLessonStarted(item: MasterclassUILessonItem) {
        attributesEvent.value = MasterClassVideoStartedEventAttributes(
            entityID = item.lessonId.orEmpty(),
            productId = item.mcSeriesId.orEmpty(),
            screen = SCREEN,
            clickText = "YT Redirect",
            productName = item.mcSeriesName.orEmpty(),
            entityName = item.lessonName.orEmpty(),
            groupTagID = selectedGroupTagLiveData.value?.id.orEmpty(),
            groupTag = selectedTagTitle(),
            goalId = goalId,
            videoId = item.videoID.orEmpty()
        )
    }

    /**
     * PurchaseFlowState serves as the event payload, and null banner fields become empty strings.
     */
    fun trackAppBannerShown(banner: AppBanner) {
        attributesEvent.value = PurchaseFlowState().apply {
            productId = banner.product_id.orEmpty()
            productName = banner.product_name.orEmpty()
            screenName = SCREEN
            entryPoint = "Banner"
            category = banner.promotion_type.orEmpty()
        }
    }

    /**
     * Maps the page visit onto BannerTexts: the page name as heading, the footer as footer and the
     * group tag id as badge.
     */
    fun postPageVisit(pageName: String, footer: String, groupTagId: String) {
        attributesEvent.value = BannerTexts().apply {
            heading = pageName
            this.footer = footer
            badge = groupTagId
        }
    }

    companion object {
        private const val SCREEN = "Daily Timeline Page"
        /**
         * How many recommended tags publishLessons shows before showMoreGoals.
         */
        private const val RECOMMENDED_TAGS_SHOWN = 4
    }
}
