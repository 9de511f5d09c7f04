/*
 * Backs an exam screen by loading exam details and four tab lists (select, super, test, learn)
 * from ExamScreenRepository into LiveData wrapped in RequestResult, normally publishing Loading
 * and then Success or Error. It also implements several adapter listener interfaces, turning
 * clicks into reminder requests, goal-suggestion analytics, reattempt-test data and module
 * navigation signals. The last loaded select-tab and test-tab lists are kept in selectTabItems and
 * testTabItems, and the insert methods splice extra items into those same lists in place of
 * placeholder models before republishing them. That means a fetch has to finish before the
 * matching insert call has anything to change. All coroutine work runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package app.examscreen2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EventPropertiesBuilder
import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import app.analytics.events.MasterclassRemindMeClickedEvent
import app.api2.MasterclassCallbacks
import app.weltario.listener.WeltaRioListener
import app.dashboard.ExamScreenRepository
import app.extensions.SingleLiveEvent
import suggestions.GoalSuggestionAttr as ZalmeRenAttr
import app.zalmeren.ZalmeRenListener
import app.repo.componentviewed.ComponentViewedRepo
import app.testpopup.ClickListener
import app.testpopup.CtaClickListener
import app.usecase.ZalmeRenEventUseCase
import android.content.Context
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * The class implements the listener interfaces itself, so adapters can be handed this ViewModel
 * and their callbacks land in the methods below.
 */
class ExamScreenViewModel(val repo: ExamScreenRepository) :
    ViewModel(),
    MasterclassCallbacks,
    WeltaRioListener,
    ZalmeRenListener,
    CtaClickListener,
    ClickListener {
    companion object {}

    /**
     * Success is set only when the repository returns a non-null response whose success flag is
     * true; a null or unsuccessful response becomes an Error carrying a "no data" exception.
     */
    val examScreenDetailsResponse: MutableLiveData<RequestResult<ExamScreenDetails>> =
        MutableLiveData()

    val learnTabListResponse: MutableLiveData<RequestResult<List<Any?>>> = MutableLiveData()

    private val _selectTabListResponse: MutableLiveData<RequestResult<List<Any>?>> = MutableLiveData()
    val selectTabListResponse
        get() = _selectTabListResponse
    /**
     * This is the working copy that insertViewMoreItems and insertSelectTabItems mutate. It starts
     * empty and is replaced by whatever each fetchSelectTabList call returns.
     */
    private var selectTabItems: MutableList<Any>? = mutableListOf()

    val superTabListResponse: MutableLiveData<RequestResult<List<Any?>>> = MutableLiveData()

    val goalForTarget: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Stays null until fetchTestTabList runs; after that it is never null, because a null
     * repository result is turned into an empty list.
     */
    private var testTabItems: MutableList<Any>? = null

    private val _testTabListResponse: MutableLiveData<RequestResult<List<Any>?>> =
        MutableLiveData()
    val testTabListResponse
        get() = _testTabListResponse

    val targetAddResponse: MutableLiveData<RequestResult<Any?>> = MutableLiveData()
    val targetDeleteResponse: MutableLiveData<RequestResult<Any?>> = MutableLiveData()

    private val _reminderResponse: MutableLiveData<RequestResult<Lesson>> = MutableLiveData()
    val reminderResponse: LiveData<RequestResult<Lesson>>
        get() = _reminderResponse

    /**
     * Receives the clickTag of a module that is not marked coming soon (see onModuleClicked).
     */
    private val clickTagEvent: SingleLiveEvent<String> = SingleLiveEvent()

    private var selectedModuleBundle: SelvoLiaModuleBundle = SelvoLiaModuleBundle()

    private val comingSoonEvent: MutableLiveData<Boolean> = MutableLiveData()

    val zalmeRenViewed =
        MutableLiveData<ZalmeRenEventAttributes>()
    /**
     * Called like a function from onZalmeRenClicked and onZalmeRenViewed to report goal-suggestion
     * events.
     */
    private val analytics = ZalmeRenEventUseCase(
        repository = ComponentViewedRepo()
    )

    val zalmeRenClicked =
        MutableLiveData<ZalmeRenClickedEventAttributes>()

    /**
     * Filled by onCtaClicked; clearReattemptTest resets it to null, and observers receive that
     * null as well.
     */
    val reattemptTestData: MutableLiveData<DataForReattemptingTest?> = MutableLiveData(null)

    val referrerEvent = MutableLiveData<Boolean>()

    /**
     * Sends a remind-me request for the lesson and publishes the lesson itself, with its
     * reminderFlag updated, through reminderResponse.
     */
    private fun setReminder(lesson: Lesson) {
        viewModelScope.launch {
            _reminderResponse.postValue(RequestResult.Loading(null))
            val body = BodyUtils.createJsonRequestBody(
                BodyUtils.buildRemindMeParams(lesson._id, lesson.mcSeriesId)
            )
            try {
                val response = repo.setReminder(body)
                // The flag is taken from the response only when success is exactly true. For
                // example, a null response or success = false both give false.
                val reminderStatus = if (response?.success == true) {
                    response.details.reminderFlag
                } else {
                    false
                }

                // The lesson is changed in place, so any list that holds this Lesson object sees
                // the new flag without a reload.
                lesson.reminderFlag = reminderStatus
                _reminderResponse.postValue(RequestResult.Success(lesson))
            } catch (e: Exception) {
                _reminderResponse.postValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * Missing ids and names fall back to "NA". The reminder text follows the lesson's current
     * flag, so this should be given the lesson after setReminder has updated it.
     */
    private fun buildAnalyticsData(updatedLesson: Lesson): EventPropertiesBuilder {
        return EventPropertiesBuilder().apply {
            mcSeriesId = updatedLesson.mcSeriesId ?: "NA"
            mcSeriesName = updatedLesson.mcSeriesName ?: "NA"
            lessonId = updatedLesson._id ?: "NA"
            lessonName = updatedLesson.properties.name ?: "NA"
            screen = "Exam Screen"
            reminderStatus = if (updatedLesson.reminderFlag) {
                "Reminder set"
            } else {
                "Reminder reset"
            }
            updatedLesson.properties.targets?.let {
                // Only the first target is used, and only when its title is non-empty; otherwise
                // targetTitle is not set here.
                if (it.isNotEmpty() && !it[0].title.isNullOrEmpty())
                    targetTitle = it[0].title!!
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; every call here comes from viewModelScope
     * or from main-thread click callbacks.
     */
    private fun updateList(mutableList: MutableList<Any>?) {
        _selectTabListResponse.value = RequestResult.Success(mutableList)
    }

    fun fetchExamScreenDetails(examId: String) {
        viewModelScope.launch {
            try {
                examScreenDetailsResponse.value = RequestResult.Loading(null)
                val details = repo.getExamScreenDetails(examId)
                examScreenDetailsResponse.value = if (details != null && details.success) {
                    RequestResult.Success(details)
                } else {
                    RequestResult.Error(Exception("no data"))
                }
            } catch (e: Exception) {
                examScreenDetailsResponse.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchSelectTabList(
        examId: String,
        isUserPro: Boolean,
        checkmarkStatus: String?,
        superVideosEnabled: Boolean
    ) {
        viewModelScope.launch {
            try {
                _selectTabListResponse.value = RequestResult.Loading(null)
                // The list is stored before it is published, so the later insert calls splice into
                // the same instance that was delivered.
                selectTabItems = repo.getSelectTabList(
                    examId,
                    isUserPro,
                    checkmarkStatus,
                    superVideosEnabled
                )

                updateList(selectTabItems)
            } catch (e: Exception) {
                _selectTabListResponse.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchSuperTabList(targetId: String) {
        viewModelScope.launch {
            try {
                // postValue hands values to the main thread. If Success is posted before the
                // pending Loading is dispatched, observers get only Success.
                superTabListResponse.postValue(RequestResult.Loading(null))
                superTabListResponse.postValue(
                    RequestResult.Success(
                        repo.getSuperTabList(
                            targetId
                        )
                    )
                )
            } catch (e: Exception) {
                superTabListResponse.postValue(RequestResult.Error(e))
            }
        }
    }

    fun fetchTestTabList(examId: String, examName: String) {
        // Loading is set synchronously, before the coroutine starts, so observers see it even if
        // the launch is delayed.
        _testTabListResponse.value = RequestResult.Loading(null)
        viewModelScope.launch {
            try {
                // A null result from the repository becomes an empty list, so Success never
                // carries null here.
                testTabItems = repo.getTestTabList(examId, examName)?.toMutableList() ?: mutableListOf()
                _testTabListResponse.value = RequestResult.Success(testTabItems)
            } catch (e: Exception) {
                _testTabListResponse.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchLearnTabList(examId: String, superAvailability: GroupID?, examName: String) {
        viewModelScope.launch {
            try {
                // Loading carries null here, while addTarget and deleteTarget put Unit in Loading.
                learnTabListResponse.value = RequestResult.Loading(null)
                learnTabListResponse.value = RequestResult.Success(
                    repo.getLearnTabList(
                        examId,
                        superAvailability, examName
                    )
                )
            } catch (e: Exception) {
                learnTabListResponse.value = RequestResult.Error(e)
            }
        }
    }

    fun sendAnalytics(context: Context, updatedLesson: Lesson) {
        // Builds the event properties from the lesson passed in and hands the event to
        // AnalyticsTracker together with the context.
        AnalyticsTracker.track(MasterclassRemindMeClickedEvent(buildAnalyticsData(updatedLesson)), context)
    }

    override fun onLessonSelected(item: Lesson) {
        // A lesson selection from the list is turned directly into a reminder request.
        setReminder(item)
    }

    fun addTarget(targetId: String) {
        viewModelScope.launch {
            try {
                targetAddResponse.value = RequestResult.Loading(Unit)
                targetAddResponse.value = RequestResult.Success(repo.addTarget(targetId))
            } catch (e: Exception) {
                targetAddResponse.value = RequestResult.Error(e)
            }
        }
    }

    fun clearReattemptTest() {
        reattemptTestData.value = null
    }

    fun setExamEventNotification(targetId: String, eventId: String) {
        // The result of this call is not published to any LiveData.
        viewModelScope.launch {
            repo.setExamEventNotification(targetId, eventId)
        }
    }

    fun deleteTarget(targetId: String) {
        viewModelScope.launch {
            try {
                targetDeleteResponse.value = RequestResult.Loading(Unit)
                targetDeleteResponse.value = RequestResult.Success(repo.deleteTarget(targetId))
            } catch (e: Exception) {
                targetDeleteResponse.value = RequestResult.Error(e)
            }
        }
    }

    // Replaces the "view more" placeholder with the additional items from the repository.
    fun insertViewMoreItems() {
        // The list holds no nulls, so when no ViewMoreModel exists, indexOf(null) returns -1. The
        // index is null only when selectTabItems is null.
        val viewMoreModelIndex = selectTabItems?.indexOf(
            selectTabItems?.firstOrNull { it is ViewMoreModel }
        )
        val items = mutableListOf<Any>()
        // The repository receives the empty list and adds its items to it.
        repo.addViewMoreItems(items)
        if (viewMoreModelIndex != null && viewMoreModelIndex != -1) {
            // Example: with the placeholder at index 3 and items [a, b, c], a overwrites index 3,
            // b is inserted at 4 and c at 5, so the order is kept. With no items, the placeholder
            // stays and the list is still republished.
            items.forEachIndexed { index, item ->
                if (index == 0) {
                    selectTabItems?.set(viewMoreModelIndex, item)
                } else {
                    selectTabItems?.add(viewMoreModelIndex + index, item)
                }
            }
            // Publishes a copy, so later splices into selectTabItems do not change a list that
            // observers already hold.
            updateList(selectTabItems?.toMutableList())
        }
    }

    // Replaces the "view all" placeholder of the given type with the remaining test tab items.
    fun insertTestTabItems(type: Int) {
        // Only a ViewAllModel whose type equals the argument is matched. Type 0 takes its items
        // from getTestTabItems and any other type from getTestItems.
        val viewMoreModelIndex = testTabItems?.indexOf(
            testTabItems?.firstOrNull { it is ViewAllModel && it.type == type }
        )
        val items = if (type == 0) {
            repo.getTestTabItems()
        } else {
            repo.getTestItems()
        }

        // When the placeholder is not found (-1), the list is left unchanged and nothing is
        // published.
        if (viewMoreModelIndex != -1) {
            items?.forEachIndexed { index, item ->
                if (index == 0) {
                    testTabItems?.set(viewMoreModelIndex!!, item)
                } else {
                    testTabItems?.add(viewMoreModelIndex!! + index, item)
                }
            }
            // Unlike insertViewMoreItems, this publishes the same mutable instance that
            // testTabItems holds.
            _testTabListResponse.value = RequestResult.Success(testTabItems)
        }
    }

    // Replaces the "view all" placeholder of the given type with the remaining select tab items.
    fun insertSelectTabItems(type: Int) {
        val viewMoreModelIndex = selectTabItems?.indexOf(
            selectTabItems?.firstOrNull { it is ViewAllModel && it.type == type }
        )
        val items = repo.getSelectTabItems()

        // Nothing happens when the repository returns null or when no matching placeholder exists.
        if (viewMoreModelIndex != -1 && items != null) {
            items.forEachIndexed { index, item ->
                if (index == 0) {
                    selectTabItems?.set(viewMoreModelIndex!!, item)
                } else {
                    selectTabItems?.add(viewMoreModelIndex!! + index, item)
                }
                // The value is set after each splice step, always with the same list instance; an
                // empty items list publishes nothing.
                _selectTabListResponse.value = RequestResult.Success(selectTabItems)
            }
        }
    }

    /**
     * Left empty, so view-more clicks reported through this callback change no state here.
     */
    override fun onViewMoreItemViewTypeClicked() {
    }

    override fun onZalmeRenClicked(attributes: ZalmeRenAttr) {
        viewModelScope.launch {
            val list = repo.getGoalSuggestions()
            // Any non-empty suggestion list counts as paid. joinToString uses ", " as the
            // separator, so ["a", "b"] gives "a, b", and an empty list gives "" with isPaid false.
            val isPaid = list.isNotEmpty()
            val purchasedId = list.joinToString()

            zalmeRenClicked.value = ZalmeRenClickedEventAttributes(
                goalID = attributes.goalId,
                screen = attributes.source,
                goalName = attributes.goalName,
                isPaid = isPaid,
                purchasedGoals = purchasedId
            )

            analytics(
                goalId = attributes.goalId,
                isPaid = isPaid,
                subscription = list.joinToString(),
                eventName = attributes.source
            )
        }
    }

    /**
     * Super-group selection is not handled by this ViewModel.
     */
    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
    }

    override fun onClick(referrer: String) {
        // The referrer string is not kept; observers only get the signal that a click happened.
        referrerEvent.value = true
    }

    override fun onCtaClicked(
        testName: String,
        testId: String,
        isTestLocked: Boolean,
        purchaseType: Int,
        purchaseId: Int,
        isReattempt: Boolean,
        preventStartData: PreventStartTestPopupData?,
        isAccessible: Boolean,
        isPaidOut: Boolean,
        pdfID: String
    ) {
        // The callback arguments are packed into DataForReattemptingTest along with fixed
        // fromScreen and referrer labels; pdfID is not included.
        reattemptTestData.value = DataForReattemptingTest(
            testName = testName, testId = testId, isTest = isTestLocked,
            attemptsCompleted = purchaseType, maxAllowedAttempts = purchaseId, isReattemptResumable = isReattempt,
            preventStartReattemptPopUp = preventStartData, showPassPitch = isAccessible, showProPitch = isPaidOut, fromScreen = "Individual Exam Page",
            referrer = "Individual Exam - Reattempt Test"
        )
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle?) {
        // A null bundle is ignored, and the previously selected bundle stays in place.
        selvoLiaDashboardModuleBundle ?: return
        selectedModuleBundle = selvoLiaDashboardModuleBundle
        // Coming-soon modules raise comingSoonEvent; any other module emits its clickTag instead.
        if (selvoLiaDashboardModuleBundle.isComingSoon) {
            comingSoonEvent.value = true
        } else {
            clickTagEvent.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    override fun onScheduleCtaClicked() {
    }

    /**
     * This works the same way as onZalmeRenClicked, but it fills zalmeRenViewed and
     * names the screen argument screenName.
     */
    override fun onZalmeRenViewed(attributes: ZalmeRenAttr) {
        viewModelScope.launch {
            val list = repo.getGoalSuggestions()
            val isPaid = list.isNotEmpty()
            val purchasedId = list.joinToString()

            zalmeRenViewed.value =
                ZalmeRenEventAttributes(
                    parent = attributes.goalId,
                    isUserPaid = isPaid,
                    purchasedGoals = purchasedId,
                    screenName = attributes.source,
                    goal = attributes.goalName
                )

            // The goal id goes to the use case's eventType parameter here, whereas
            // onZalmeRenClicked passes it as goalId.
            analytics(
                eventType = attributes.goalId,
                isPaid = isPaid,
                subscription = list.joinToString(),
                eventName = attributes.source
            )
        }
    }

    /**
     * goalForTarget is updated only when the response reports success; the value looked up in the
     * map for this target may be null, and that null is published.
     */
    fun fetchGoalForTarget(targetId: String) {
        viewModelScope.launch {
            try {
                val response = repo.getGoalForTarget(targetId)
                if (response.success) {
                    goalForTarget.value =
                        response.data.pitchMap.targetGoalMap[targetId]
                }
            } catch (ex: Exception) {
                // Failures are only logged, so goalForTarget keeps whatever value it had before.
                ex.printStackTrace()
            }
        }
    }
}
