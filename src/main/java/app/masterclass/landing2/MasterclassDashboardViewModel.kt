/*
 * Holds the state behind a dashboard of lesson groups and exposes it to the screen as LiveData.
 * fetchMasterclassGroupings fills the group list and the tag list from one response, and each
 * group starts in a loading state. onGroupClicked and fetchLessonsByGroupTagId then load that
 * group's lessons into the same group object and repost the list. Goal-based lessons go into a
 * separate LessonsUiState. Reminder toggles call a use case, apply the returned flag to the
 * in-memory lesson, post a tracking event and may post a pop-up. Deep-link checks post a landing
 * bundle or null, and groups must be fetched before a group click can find anything.
 */
package app.masterclass.landing2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EventPropertiesBuilder
import app.masterclass.schedule.MasterclassScheduleHelper
import app.common.Event2
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.masterclass.v2.models.MasterclassDashboardGroupWithLesson
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingTagLabel
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import masterclass.dashboard.LessonsUiState
import masterclass.lessons.ChatAnnouncementUseCase
import masterclass.lessons.ChatBlockUseCase
import masterclass.lessons.ChatDeleteUseCase
import masterclass.lessons.ChatMessageUseCase
import masterclass.lessons.ChatPollUseCase
import masterclass.lessons.ChatReportUseCase
import masterclass.lessons.GetMasterclassRecentLessonsByMasterclassSeriesIDUseCase
import masterclass.lessons.ChatUserUseCase
import masterclass.lessons.GetLessonsByGroupTagIdUseCase
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * Each injected use case is called from exactly one method, except setUnsetRemindMeUseCase, which
 * both reminder methods share.
 */
class MasterclassDashboardViewModel(
    private val getGroupingTagInfoUseCase: ChatBlockUseCase,
    private val getGoalIdInfoUseCase: ChatDeleteUseCase,
    private val getMasterclassGroupingsUseCase: ChatMessageUseCase,
    private val getMasterclassLessonsByGroupTagIDForDashboardUseCase: GetLessonsByGroupTagIdUseCase,
    private val getMasterclassLessonsByGoalIDUseCase: ChatPollUseCase,
    private val setUnsetRemindMeUseCase: ChatUserUseCase,
    private val getCurrentGroupTagUseCase: ChatAnnouncementUseCase,
    private val setSelectedGroupTagIDUseCase: ChatReportUseCase,
    private val getMasterclassRecentLessonUseCase: GetMasterclassRecentLessonsByMasterclassSeriesIDUseCase
) : ViewModel() {

    /**
     * Group items are mutable, and their lessonsUiState is overwritten in place and the same list
     * is reposted, so observers receive the same list instance with changed contents.
     */
    private val groupsLiveData: MutableLiveData<List<MasterclassDashboardGroupWithLesson>> = MutableLiveData(emptyList())
    /**
     * Stays null until a group's lessons are requested, and it is written with value, so it must
     * be set from the main thread.
     */
    private val selectedGroupIndex: MutableLiveData<Int?> = MutableLiveData(null)

    /**
     * Built from the same groupings response as the groups, but only replaced when empty or when a
     * response carries more tags.
     */
    private val groupingTagsLiveData: MutableLiveData<List<MasterclassGroupingTag>> = MutableLiveData(emptyList())
    private val landingBundleLiveData: MutableLiveData<MasterclassLandingBundle?> = MutableLiveData(null)
    /**
     * Carries the EventPropertiesBuilder instances posted by trackReminderEvent, typed as Any.
     */
    private val eventLiveData: MutableLiveData<Any> = MutableLiveData()
    private val recentLessonLiveData: MutableLiveData<MasterclassLessonItem?> = MutableLiveData(null)
    /**
     * Set to the tag titled "For You", ignoring case, each time the tag list is rebuilt, or to
     * null if no tag matches.
     */
    private var selectedGroupTagLiveData: MutableLiveData<MasterclassGroupingTag?> = MutableLiveData(null)
    /**
     * Used by the group reminder path and holds the bare pop-up data, unlike the Event2-wrapped
     * holder used by the goal reminder path.
     */
    private val showPopUpLiveData: MutableLiveData<WhatsappTextTriple?> = MutableLiveData(null)
    /**
     * Has no initial value, so observers receive nothing until fetchLessonsByGoalId or a goal
     * reminder update posts a state.
     */
    private val lessonsUiStateLiveData = MutableLiveData<LessonsUiState>()

    private val whatsappPopUpLiveData: MutableLiveData<Event2<WhatsappTextTriple>?> = MutableLiveData(null)
    /**
     * Created on the first reminder toggle and then reused for the opt-in flags and the opt-in
     * update.
     */
    private val weldeZoRepo: WeldeZoRepository by lazy { WeldeZoRepository() }

    /**
     * Runs only when groupIndex is below the group count. For example, with 3 groups an index of 3
     * does nothing. An out-of-range lessonIndex still gets tracked, because getOrNull only skips
     * the flag write.
     */
    private fun updateLessonReminderInGroup(groupIndex: Int, originalLesson: MasterclassUILessonItem, lessonIndex: Int, reminderFlag: Boolean){
        val groupItems = groupsLiveData.value?: emptyList()
        if(groupIndex < groupItems.size) {
            // tracking
            val reminderflag = reminderFlag
            // The group path sends the group's id and title, with null values becoming empty
            // strings, and always sends an empty goal id.
            trackReminderEvent(originalLesson, reminderflag, groupItems[groupIndex]._id  ?: "", groupItems[groupIndex].title  ?: "", "")

            val currentLessonItems = groupItems[groupIndex].lessonsUiState?.lessons

            val lessonItem = currentLessonItems?.getOrNull(lessonIndex)
            // Mutates the lesson object held inside the group's state, so no new list or state is
            // built.
            lessonItem?.reminderFlag = reminderFlag
            groupItems[groupIndex].lessonsUiState = groupItems[groupIndex].lessonsUiState
            // Reposting the same list is what tells observers that a lesson's flag changed.
            groupsLiveData.postValue(groupItems)
        }
    }

    private fun updateLessonReminderInLessons(groupIndex: Int, originalLesson: MasterclassUILessonItem, lessonIndex: Int, reminderFlag: Boolean, goalId: String){
        val groupItems = lessonsUiStateLiveData.value
        // A missing state or lesson list gives a size of 0, so no index passes the check below.
        val lessonSize: Int = groupItems?.lessons?.size ?: 0
        // Here lessonIndex is checked against the number of lessons. An index at or beyond that
        // size skips both tracking and the update.
        if(lessonIndex < lessonSize) {
            // tracking
            val reminderflag = reminderFlag
            // The goal path sends empty group fields and passes the goal id instead.
            trackReminderEvent(originalLesson, reminderflag, "" , "", goalId)

            val lessonItem = groupItems?.lessons?.getOrNull(lessonIndex)
            lessonItem?.reminderFlag = reminderFlag
            groupItems?.let {
                // Posts the same state instance after its lesson was mutated in place.
                lessonsUiStateLiveData.postValue(groupItems)
            }
        }
    }

    /**
     * Fills the builder from the lesson, replacing null series and lesson fields with "NA", and
     * passes the group and goal fields through unchanged.
     */
    private fun trackReminderEvent(lesson: MasterclassUILessonItem, reminerFlag: Boolean, groupId: String, groupTitle: String, goalId: String) {
        val builder = EventPropertiesBuilder()

        builder.setMcSeriesId(lesson.mcSeriesId ?: "NA")
        builder.setMcSeriesName(lesson.mcSeriesName ?: "NA")
        builder.setLessonId(lesson.lessonId ?: "NA")
        builder.setLessonName(lesson.lessonName ?: "NA")
        // The screen name is fixed, whichever list the reminder came from.
        builder.setScreenName("GalraVelExplore")
        // The action is derived from the flag passed in. true reports "Reminder set" and false
        // reports "Reminder reset".
        builder.setAction(if (reminerFlag) "Reminder set" else "Reminder reset")
        builder.setGroupName(groupTitle)
        builder.setGroupId(groupId)
        builder.setGoalId(goalId)

        // The builder itself is the event, and observers of getEvents read its properties.
        postEvent(builder)
    }

    /**
     * postValue works from any thread. As with any LiveData, several posts made before the main
     * thread runs are delivered only as the last one.
     */
    private fun postEvent(event: Any) {
        eventLiveData.postValue(event)
    }

    /**
     * Matches a title that contains "For You" case-sensitively, so "For You Picks" matches here.
     * The selection made in fetchMasterclassGroupings needs an exact title that ignores case.
     */
    fun findForYouTag(): MasterclassGroupingTag? {
        val tags = groupingTagsLiveData.value ?: return null
        return tags.find { it.title?.contains("For You") == true }
    }

    fun getSelectedGroupTag(): LiveData<MasterclassGroupingTag?> {
        return selectedGroupTagLiveData
    }

    fun getLandingBundle(): LiveData<MasterclassLandingBundle?> {
        return landingBundleLiveData
    }

    /**
     * The query window runs from the current moment to DateUtils2.endOfDay of the same time one
     * day later, both as RFC 3339 strings. For example, a call in the afternoon covers the rest of
     * today and all of the next day.
     */
    fun fetchLessonsByGoalId(goalID: String) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val todayDateInISO = DateUtils2.toRfc3339(calendar.time)
        // Adding to DAY_OF_YEAR lets Calendar roll across month and year ends, so 31 December
        // moves to 1 January.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val endDateInISO = DateUtils2.toRfc3339(DateUtils2.endOfDay(calendar.time))

        // Every non-loading result emitted by the flow replaces lessonsUiStateLiveData, so the
        // last emission decides what the screen shows.
        viewModelScope.launch {
            try {
                getMasterclassLessonsByGoalIDUseCase.getLessonsByGoalId(
                    goalID = goalID,
                    fromDate = todayDateInISO,
                    toDate = endDateInISO,
                    isGalraVel = true
                ).collect { result ->
                    when (result) {
                        is RequestResult.Loading -> { /* Loading results are ignored */ }
                        is RequestResult.Success -> {
                            // Success with null data posts nothing and leaves the previous state
                            // in place.
                            val resultData = result.data?.copy(loading = false)
                            resultData?.let { lessonsUiStateLiveData.postValue(it) }
                        }
                        is RequestResult.Error -> {
                            // The posted error is the throwable's message, which may itself be
                            // null.
                            lessonsUiStateLiveData.postValue(LessonsUiState(error = result.throwable.message))
                        }
                        else -> {
                            // Any other result kind is reported with a fixed message.
                            lessonsUiStateLiveData.postValue(LessonsUiState(error = "Something went wrong"))
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures raised while collecting are turned into an error state rather than
                // propagated.
                e.printStackTrace()
                lessonsUiStateLiveData.postValue(LessonsUiState(error = e.message))
            }
        }
    }

    /**
     * Uses the same today-to-end-of-tomorrow window as fetchLessonsByGoalId, but keeps the result
     * inside the matching group item.
     */
    fun fetchLessonsByGroupTagId(groupTagID: String) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val todayDateInISO = DateUtils2.toRfc3339(calendar.time)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val endDateInISO = DateUtils2.toRfc3339(DateUtils2.endOfDay(calendar.time))

        // The list and the group index are captured before the coroutine starts, and every later
        // write goes to this same list.
        val groupItemsList = groupsLiveData.value ?: emptyList()
        // Update the loading state in the group item directly
        val groupIndex = groupItemsList.indexOfFirst{ it._id == groupTagID }.takeIf { it != -1 } ?: return

        // An id that matches no group has already returned, so the index is only set for a real
        // group.
        selectedGroupIndex.value = groupIndex
        // Marking the group as loading before the request also keeps onGroupClicked treating it as
        // not yet loaded while the request runs.
        groupItemsList[groupIndex].lessonsUiState = LessonsUiState(loading = true)
        // Publishes the loading state at once, before any network result arrives.
        groupsLiveData.postValue(groupItemsList)

        viewModelScope.launch {
            try {
                getMasterclassLessonsByGroupTagIDForDashboardUseCase.getLessonsByGroupTagId(
                    groupTagId = groupTagID,
                    fromDate = todayDateInISO,
                    toDate = endDateInISO
                ).collect { result ->

                    when (result) {
                        is RequestResult.Success -> {
                            // API Success, update the group item's lessonsUiState
                            val finalUiState = result.data?.copy(loading = false)

                            // Success with null data leaves the group in its loading state.
                            if (finalUiState != null) {
                                // Only this group's state changes, and the other groups keep
                                // whatever they already loaded.
                                groupItemsList[groupIndex].lessonsUiState = finalUiState
                                groupsLiveData.postValue(groupItemsList)
                            }
                        }
                        is RequestResult.Loading -> { /* Loading results are ignored */ }
                        else -> {
                            // Failure
                            groupItemsList[groupIndex].lessonsUiState = LessonsUiState(error = "API Failure", loading = false)
                            // Every non-success, non-loading result becomes the same fixed error
                            // for this group.
                            groupsLiveData.postValue(groupItemsList)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception during collection ends loading for this group with the exception's
                // message as the error.
                e.printStackTrace()
                // Exception, update the group item's lessonsUiState
                groupItemsList[groupIndex].lessonsUiState = LessonsUiState(error = e.message, loading = false)
                groupsLiveData.postValue(groupItemsList)
            }
        }
    }

    /**
     * On the first call, isRefresh is false. An empty or null success triggers one more call with
     * isRefresh true, and that call cannot recurse again because its flag is already true.
     */
    fun fetchMasterclassGroupings(isRefresh: Boolean) {
        viewModelScope.launch {
            try {
                getMasterclassGroupingsUseCase.getMasterclassGroupings(isRefresh)
                    .collect { result ->
                        when (result) {
                            is RequestResult.Success -> {
                                // May be null or empty, and both cases are handled the same way
                                // for the retry check.
                                val apiResponse = result.data

                                // An empty response on the first call triggers a second call
                                if (apiResponse.isNullOrEmpty() && !isRefresh) {
                                    // Starts a separate coroutine while this collection carries
                                    // on.
                                    fetchMasterclassGroupings(true)
                                } else {
                                    // Map and update the groups
                                    val groupingTags = apiResponse?.map {
                                        // Every group starts with loading true, which
                                        // onGroupClicked treats as "lessons not fetched yet".
                                        MasterclassDashboardGroupWithLesson(
                                            _id = it._id,
                                            logo = it.logo,
                                            seriesCount = it.seriesCount,
                                            title = it.title,
                                            lessonsUiState = LessonsUiState(loading = true)
                                        )
                                    }

                                    // Groups are replaced on the first call, or on a refresh when
                                    // none are set yet. Otherwise a refresh call leaves the existing
                                    // groups and their per-group lesson states untouched.
                                    if (!isRefresh || groupsLiveData.value.isNullOrEmpty()) {
                                        // Writing with value works here because viewModelScope
                                        // runs on the main dispatcher.
                                        groupsLiveData.value =
                                            groupingTags

                                    }
                                    // Update the tags when none are set yet or the response has more of them

                                    val updateTags = (groupingTagsLiveData.value.isNullOrEmpty() ||
                                            (apiResponse?.size ?: 0) > (groupingTagsLiveData.value?.size
                                        ?: 0))
                                    // For example, with 4 tags stored, a response of 5 rebuilds
                                    // the list, while a response of 3 or 4 keeps the stored tags
                                    // and the current selection.
                                    if (updateTags) {
                                        val tagDomainList =
                                            apiResponse?.map { tag ->
                                                val title = tag.title ?: ""
                                                // A missing title or id becomes an empty string, so
                                                // every tag has non-null text.
                                                val tagId = tag._id ?: ""
                                                // A tag without goals hands an empty list to the
                                                // helper.
                                                val goal =
                                                    MasterclassScheduleHelper.findPrimaryGoal(tag.goals ?: emptyList())
                                                val labelDomain = tag.label
                                                // The label is copied field by field. A null label
                                                // still produces a label object whose fields are all
                                                // null.
                                                val uiLabel =
                                                    MasterclassGroupingTagLabel(
                                                        labelDomain?.title,
                                                        labelDomain?.bgColor,
                                                        labelDomain?.textColor,
                                                        labelDomain?.darkBgColor,
                                                        labelDomain?.darkTextColor
                                                    )
                                                // Every rebuilt tag starts unselected, and the
                                                // selection is tracked only through
                                                // selectedGroupTagLiveData.
                                                MasterclassGroupingTag(
                                                    title,
                                                    tagId,
                                                    isSelected = false,
                                                    primaryGoal = goal,
                                                    label = uiLabel
                                                )
                                            }

                                        groupingTagsLiveData.value = tagDomainList
                                        // The selection is reset on every rebuild, so an earlier
                                        // selection is replaced by the "For You" tag or by null.
                                        selectedGroupTagLiveData.value =
                                            groupingTagsLiveData.value?.firstOrNull {
                                                it.title.equals(
                                                    "For You",
                                                    true
                                                )
                                            }
                                    }
                                }
                            }

                            else -> {
                                // Non-success result
                                if (!isRefresh) {
                                    // A failed first call publishes an empty group list, while a
                                    // failed refresh keeps the groups already shown.
                                    groupsLiveData.value = emptyList()
                                }
                                // Assigning an empty list when the stored list is null or empty
                                // still notifies observers that loading finished.
                                if (groupingTagsLiveData.value.isNullOrEmpty()) {
                                    groupingTagsLiveData.value = emptyList()
                                }
                            }
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                if (!isRefresh) {
                    // Mirrors the non-success branch, so a thrown failure and an error result
                    // leave the same state.
                    groupsLiveData.setValue(emptyList())
                }
                if (groupingTagsLiveData.value.isNullOrEmpty()) {
                    groupingTagsLiveData.setValue(emptyList())
                }
            }
        }
    }

    /**
     * Returns a new ArrayList holding the same tag objects, so adding or removing items does not
     * touch the stored list, but editing a tag does.
     */
    fun getGroupingTags(): ArrayList<MasterclassGroupingTag>? {
        val tags = groupingTagsLiveData.value ?: return null
        val groupingTags = ArrayList(tags)
        return groupingTags
    }

    fun getRecentLesson(): LiveData<MasterclassLessonItem?> {
        return recentLessonLiveData
    }

    /**
     * Calls the use case with the series id and the arguments 0 and 1, then uses only the first
     * item.
     */
    fun fetchRecentVideoBySeriesId(mcSeriesID: String) {
        viewModelScope.launch {
            when (val res = getMasterclassRecentLessonUseCase(mcSeriesID, 0, 1)) {
                is RequestResult.Success -> {
                    // Success with a non-null but empty list posts nothing, so the previous recent
                    // lesson stays. Null data clears it.
                    if (res.data != null) {
                        val lesson = res.data?.getOrNull(0)
                        lesson?.let { recentLessonLiveData.postValue(it) }
                    } else {
                        recentLessonLiveData.postValue(null)
                    }
                }
                is RequestResult.Error -> {
                    // An error clears the recent lesson. Other result kinds leave it unchanged.
                    res.throwable.printStackTrace()
                    recentLessonLiveData.postValue(null)
                }
                else -> Unit
            }
        }
    }

    fun getGroupingTagsLiveData(): LiveData<List<MasterclassGroupingTag>> {
        return groupingTagsLiveData
    }

    fun getGroupsLiveData(): LiveData<List<MasterclassDashboardGroupWithLesson>> {
        return groupsLiveData
    }

    fun getEvents(): LiveData<Any> {
        return eventLiveData
    }

    /**
     * Exposes the mutable holder itself, so callers can also write to it.
     */
    fun getWhatsappPopUp(): MutableLiveData<Event2<WhatsappTextTriple>?> {
        return whatsappPopUpLiveData
    }

    /**
     * postValue lets the bundle be published from any thread.
     */
    fun postLandingBundle(bundle: MasterclassLandingBundle) {
        landingBundleLiveData.postValue(bundle)
    }

    fun postRecentLesson(item: MasterclassLessonItem) {
        recentLessonLiveData.postValue(item)
    }

    /**
     * An empty id is ignored and never reaches the use case.
     */
    fun setSelectedGroupTagId(groupTagId: String) {
        viewModelScope.launch {
            if (groupTagId.isNotEmpty()) {
                setSelectedGroupTagIDUseCase.setSelectedGroupTagId(groupTagId)
            }
        }
    }

    /**
     * The two opt-in flags are read before the ids are checked. A lesson without a lesson id or
     * series id then stops without calling the API. The current flag is sent, with null treated as
     * false.
     */
    fun setUnsetRemindMeForLesson(lessonItem: MasterclassUILessonItem, lessonIndex: Int, groupIndex: Int) {
        viewModelScope.launch {
            // 1. Gate: fetch flags and check mandatory fields up-front
            val isGlobalOptIn = weldeZoRepo.getGlobalWaOptIn()
            val isMobileVerified = weldeZoRepo.getMobileVerified()

            val lessonId = lessonItem.lessonId
            if (lessonId.isNullOrEmpty()) return@launch
            val mcSeriesId = lessonItem.mcSeriesId
            if (mcSeriesId.isNullOrEmpty()) return@launch

            // 2. API call
            when (val result = setUnsetRemindMeUseCase.setUnsetRemindMe(lessonId, mcSeriesId, lessonItem.reminderFlag == true)) {
                is RequestResult.Success -> {
                    // The flag returned by the server, not a flipped local flag, is what gets
                    // applied. For example, sending false and receiving true marks the lesson as
                    // reminded and shows the pop-up.
                    val apiResponse = result.data.details.reminderFlag

                    // 3. Update UI state
                    updateLessonReminderInGroup(groupIndex, lessonItem, lessonIndex, apiResponse)

                    // 4. Final UI/Navigation step
                    if (apiResponse) {
                        // The pop-up is posted only when the reminder ends up set, and it carries
                        // the verification flag and the lesson name.
                        showPopUpLiveData.postValue(
                            WhatsappTextTriple(
                                isMobileVerified,
                                lessonItem.lessonName,
                                false
                            )
                        )

                        //Global Opt In Trigger
                        if (!isGlobalOptIn && isMobileVerified) {
                            // The opt-in update runs only for users who are verified and not
                            // already opted in, in its own coroutine.
                            updateWeldeZo(true)
                        }
                    }
                }

                is RequestResult.Error -> {
                    // else do nothing
                }
                else -> Unit
            }
        }
    }

    /**
     * Follows the same steps as setUnsetRemindMeForLesson, but updates the goal-based lesson
     * state, tracks the goal id and wraps the pop-up in Event2.
     */
    fun setUnsetRemindMeForSuperLesson(lessonItem: MasterclassUILessonItem, lessonIndex: Int, groupIndex: Int, goalID: String) {
        viewModelScope.launch {
            // 1. Gate: fetch flags and check mandatory fields up-front
            val isGlobalOptIn = weldeZoRepo.getGlobalWaOptIn()
            val isMobileVerified = weldeZoRepo.getMobileVerified()

            val lessonId = lessonItem.lessonId
            if (lessonId.isNullOrEmpty()) return@launch
            val mcSeriesId = lessonItem.mcSeriesId
            if (mcSeriesId.isNullOrEmpty()) return@launch

            // 2. API call
            when (val result = setUnsetRemindMeUseCase.setUnsetRemindMe(lessonId, mcSeriesId, lessonItem.reminderFlag == true)) {
                is RequestResult.Success -> {
                    val apiResponse = result.data.details.reminderFlag

                    // 3. Update UI state
                    updateLessonReminderInLessons(groupIndex, lessonItem, lessonIndex, apiResponse, goalID)

                    // 4. Final UI/Navigation step
                    if (apiResponse) {
                        // Posts to the Event2-wrapped holder instead of showPopUpLiveData.
                        whatsappPopUpLiveData.postValue(
                            Event2(
                                WhatsappTextTriple(
                                    isMobileVerified,
                                    lessonItem.lessonName,
                                    false
                                )
                            )
                        )

                        //Global Opt In Trigger
                        if (!isGlobalOptIn && isMobileVerified) {
                            updateWeldeZo(true)
                        }
                    }
                }

                is RequestResult.Error -> {
                    // else do nothing
                }
                else -> Unit
            }
        }
    }

    fun validateGroupingTag(
        groupTagID: String,
        groupingTags: ArrayList<MasterclassGroupingTag>?,
        title: String?,
        isCalenderOpen: Boolean
    ) {
        viewModelScope.launch {
            // The use case's success data is a Boolean that decides whether the bundle is
            // published.
            when (val result = getGroupingTagInfoUseCase.getGroupingTagInfo(groupTagID)) {
                is RequestResult.Success -> {
                    val isValid = result.data

                    // A valid tag produces a bundle that selects that tag, keeps the caller's tag
                    // list and marks the source as "Deeplink".
                    if (isValid) {
                        // Valid: Post the Landing Bundle
                        landingBundleLiveData.postValue(
                            MasterclassLandingBundle(
                                selectedGroupTagId = groupTagID,
                                groupsList = groupingTags,
                                openedFrom = "Deeplink"
                            )
                        )
                    } else {
                        // Invalid: Post null
                        landingBundleLiveData.postValue(null)
                    }
                }

                is RequestResult.Error -> {
                    // API Failure/Error: Post null
                    result.throwable.printStackTrace()
                    // An error posts null, the same as an invalid tag, so observers cannot tell
                    // the two cases apart.
                    landingBundleLiveData.postValue(null)
                }
                else -> Unit

            }
        }
    }

    /**
     * Works like validateGroupingTag, but the bundle selects a goal and leaves the tag id empty.
     */
    fun validatePostPurchaseGoalId(
        goalID: String,
        groupingTags: ArrayList<MasterclassGroupingTag>?,
        title: String?,
        isCalenderOpen: Boolean
    ) {
        viewModelScope.launch {
            when (val result = getGoalIdInfoUseCase.getGoalIdInfo(goalID = goalID)) {
                is RequestResult.Success -> {
                    // Both checks must pass. DependencyRepository.isValidGoalId is only evaluated
                    // when the use case returns true.
                    val isValid = result.data && DependencyRepository.isValidGoalId(goalID)
                    if (isValid) {
                        // Valid: Post the Landing Bundle
                        landingBundleLiveData.postValue(
                            MasterclassLandingBundle(
                                selectedGroupTagId = "",
                                groupsList = groupingTags,
                                goalId = goalID,
                                openedFrom = "Deeplink"
                            )
                        )
                    } else {
                        // An invalid goal posts null, the same value an error posts.
                        landingBundleLiveData.postValue(null)
                    }
                }
                is RequestResult.Error -> {
                    result.throwable.printStackTrace()
                    landingBundleLiveData.postValue(null)
                }
                else -> Unit
            }
        }
    }

    fun getShowPopUp(): MutableLiveData<WhatsappTextTriple?> {
        return showPopUpLiveData
    }

    /**
     * An out-of-range index yields a null item and does nothing. Groups that already loaded or
     * failed are not refetched, while a click during an in-flight fetch starts another one,
     * because that state also has loading true.
     */
    fun onGroupClicked(groupIndex: Int) {
        val groupItemsList = groupsLiveData.value ?: emptyList()
        val groupItem = groupItemsList.getOrNull(groupIndex)
        val uiState = groupItem?.lessonsUiState
        // Only fetch when the group is still in its loading state
        if (uiState?.loading == true) {
            // fetchLessonsByGroupTagId sets this index again once it finds the group by id.
            selectedGroupIndex.value = groupIndex
            val groupTagId = groupItemsList[groupIndex]._id
            // A null id becomes an empty string, which matches only a group whose id is exactly
            // empty. Otherwise the fetch returns without changes.
            fetchLessonsByGroupTagId(groupTagId?:"")
        }
    }

    fun getCurrentGroupTagId(): String{
        // Reads the id synchronously from the use case, with no coroutine involved.
        val groupTagId = getCurrentGroupTagUseCase.getCurrentGroupTagId()
        return groupTagId
    }

    fun getSelectedGroupIndex(): LiveData<Int?> {
        return selectedGroupIndex
    }

    fun getLessonsUiState2(): LiveData<LessonsUiState> {
        return lessonsUiStateLiveData
    }

    /**
     * Launched on its own so callers do not wait. Its outcome is not observed or published.
     */
    private fun updateWeldeZo(optIn: Boolean){
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(optIn)
        }
    }
}
