/*
 * Holds the shared screen state for a goal page as LiveData and Compose state, and fills it from
 * repositories inside viewModelScope coroutines. Each load method starts a coroutine, calls a
 * repository, and writes a success, error or loading result into its own LiveData. The listener
 * callbacks (expiry, installment click, dismiss and confirm) wrap their data in one-shot Event2
 * wrappers so observers can react once. The tooltip count lives in memory, is seeded from AppPrefs
 * by getLiveClassTooltipShowStatus, and is written back by incrementLiveClassTooltipShown, so the
 * status call should run before any increment.
 */
package galravel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tb_super.goalpage.TabSequence
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.models.tb_super.postPurchase.OneOnOneMentorshipData
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.preferences.GoalPreferences
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import app.analytics.callbacks.SimpleActionListener
import app.common.Event2
import app.repo.componentviewed.ComponentViewedRepo
import emi.EmiPaymentClickListener
import app.common.Event2 as Event
import app.symeto.GoalEnrollmentException
import app.goal.expiry.GoalSubExpiryListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.extensions.SingleLiveEvent
import app.goal.state.AppPrefs
import app.obredex.landing.SuperCommonRepo
import app.obredex.landing.GalraVelRepo
import app.usecase.PostComponentViewedUseCase

/**
 * Implements the expiry, action and installment listener interfaces, so the screen can pass this
 * instance straight in as their callback. The repo parameter is required; superRepository may be
 * null, and then loadNotificationCount always reports an Error.
 */
class GalraVelSharedViewModel(
    val repo: GalraVelRepo,
    val superRepository: NotificationRepo? = null,
) : ViewModel(),
    GoalSubExpiryListener,
    SimpleActionListener,
    EmiPaymentClickListener {

    // Existing tab sequence and preferences
    val tabSequenceResult = MutableLiveData<RequestResult<List<TabSequence?>?>>()
    val showNewCourseUi = MutableLiveData(false)
    val courseForYouAvailable = MutableLiveData(false)
    val goalPreferences = MutableLiveData<GoalPreferences?>()
    var hasPreferences = false

    // Course page visit count
    var courseVisitCount = 0
    val courseVisitCountEvent = SingleLiveEvent<Int>()

    // Group data
    val groupsLiveData by lazy { MutableLiveData<Event2<RequestResult<Any>>>() }
    val courseGroupsLiveData by lazy { MutableLiveData<Event2<RequestResult<Any>>>() }
    val allGroupsLiveData by lazy { MutableLiveData<Event2<RequestResult<Any>>>() }

    // Tooltip & enrollment
    private var liveClassTooltipShownCount = 0
    val enrollmentTrigger = MutableLiveData<Boolean>()
    /**
     * Starts as null, so an observer attached before getLiveClassTooltipShowStatus has run
     * receives null rather than an event.
     */
    private val _tooltipShownEvent = MutableLiveData<Event2<Boolean>?>(null)
    val tooltipShownEvent: LiveData<Event2<Boolean>?>
        get() = _tooltipShownEvent

    fun triggerEnrollment() {
        enrollmentTrigger.value = true
    }

    // Subscription expiry
    var goalSubExpiryData: MutableLiveData<Event<GoalSubExpiryDataModel>> = MutableLiveData()
        private set
    var goalSubRenewalData: MutableLiveData<Event<GoalSubExpiryDataModel>> = MutableLiveData()
        private set

    // Page visit tracking
    private val pageVisitTracker = PostComponentViewedUseCase(ComponentViewedRepo())

    val navigationEvent = MutableLiveData<Event2<Int>>()          // tabs/navigation event
    val installmentPaymentData = MutableLiveData<Event<InstallmentPaymentObject>>()
    val mentorshipData = MutableLiveData<OneOnOneMentorshipData?>()
    // true: the dashboard drops its pinned live lesson cards
    val hideStickyEvent = MutableLiveData<Boolean>(false)
    /**
     * Compose state; onClick falls back to this value when the installment data carries no goalId,
     * and it stays "" until postSelectedGoal runs.
     */
    val selectedGoalId: MutableState<String> = mutableStateOf("")

    // Persistence for goals & preferences
    val goalPreferencesStore = SuperCommonRepo()

    // Notification count
    val notificationCountResult = MutableLiveData<RequestResult<Any>>()

    val promptVisible = MutableLiveData<Boolean>(false)
    fun showPrompt() {
        promptVisible.value = true
    }

    // Tab selection
    val tabPositionEvent = MutableLiveData<Event2<Int>>()

    fun selectTab(index: Int) {
        tabPositionEvent.value = Event2(index)
    }

    // Dialogs
    val dialogVisible = MutableLiveData<Boolean>(false)
    fun showSelectStats() { dialogVisible.value = true }

    val bannerVisible = MutableLiveData<Boolean>(false)
    fun showBanner() {
        bannerVisible.value = true
    }

    // Fetch tab sequence for a goal
    fun loadTabSequence(goalId: String) {
        // The two flags are set before tabSequenceResult, so an observer of the tab result already
        // sees the matching flags. On an exception only tabSequenceResult changes, and the other
        // fields keep their previous values.
        viewModelScope.launch {
            try {
                val prefs = repo.getTabSequenceForGoalPage(goalId)
                showNewCourseUi.value = prefs.showNewCourseUI
                courseForYouAvailable.value = prefs.isCourseForYouAvailable
                tabSequenceResult.value = RequestResult.Success(prefs.goalProperties?.appTabs)
                goalPreferences.value = prefs
                // Falls back to false when goalProperties is null.
                hasPreferences = prefs.goalProperties?.hasPreferences ?: false
            } catch (e: Exception) {
                tabSequenceResult.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }

    // Record a course tab visit
    fun setCourseTabVisitCount(goalId: String) {
        viewModelScope.launch {
            repo.setCoursePageVisitCount(goalId)
        }
    }

    // Post selected goal
    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                // Set before the store call, so a failing write still leaves the in-memory
                // selection changed.
                selectedGoalId.value = goalId
                goalPreferencesStore.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
                // The failure is reported to Crashlytics as a GoalEnrollmentException carrying the
                // message (or empty text) and a fixed screen tag.
                FirebaseCrashlytics.getInstance()
                    .recordException(GoalEnrollmentException(e.localizedMessage.orEmpty(), "PurchasedGoalLandingPage"))
            }
        }
    }

    // Increments the in-memory count and persists the new value
    fun incrementLiveClassTooltipShown() {
        viewModelScope.launch {
            // Increments the in-memory field and writes the new value. Calling this twice with the
            // field at 2 stores 3 then 4.
            liveClassTooltipShownCount += 1
            persistLiveClassTooltipShownCount(liveClassTooltipShownCount)
        }
    }

    // Live class tooltip
    fun getLiveClassTooltipShowStatus() {
        viewModelScope.launch {
            // The threshold comes from remote config and the stored count comes from AppPrefs.
            val shownCount = RemoteConfigManager.getInstance().postSuperLiveClassQabTooltipCount()
            val savedCount = AppPrefs.getPostSuperLiveClassTooltipCount()

            // Seeds and emits only while the in-memory count is 0. With a saved count of 2 and a
            // threshold of 3, the count becomes 2 and the event carries true; with a saved count
            // of 3 it carries false. A saved count of 0 leaves the field at 0, so later calls emit
            // again.
            if (liveClassTooltipShownCount == 0) {
                liveClassTooltipShownCount = savedCount.toInt()
                _tooltipShownEvent.value = Event2(liveClassTooltipShownCount < shownCount)
            }
        }
    }

    private suspend fun persistLiveClassTooltipShownCount(value: Int) {
        // The preference write runs on the IO dispatcher, off the main thread.
        withContext(Dispatchers.IO) {
            AppPrefs.setPostSuperLiveClassTooltipCount(value)
        }
    }

    // Course page visit count
    fun getCoursePageVisitCount(goalId: String) {
        viewModelScope.launch {
            // The plain field is set first, so code reading courseVisitCount from the event
            // observer sees the same value.
            courseVisitCount = repo.getCoursePageVisitCount(goalId)
            courseVisitCountEvent.value = courseVisitCount
        }
    }

    // Fetch groups
    fun getGroups(request: SuperRequestBundle) {
        viewModelScope.launch {
            repo.getGroupListData(request)
                .onStart {
                    groupsLiveData.value = Event2(RequestResult.Loading(""))
                }
                .catch {
                    groupsLiveData.value = Event2(RequestResult.Error(it))
                }
                .collect { result ->
                    groupsLiveData.value = Event2(RequestResult.Success(result))
                    courseGroupsLiveData.value = Event2(RequestResult.Success(result))
                    allGroupsLiveData.value = Event2(RequestResult.Success(result))
                }
        }
    }

    fun getMentoringScheduleDetails(goalId: String) {
        viewModelScope.launch {
            try {
                val response = goalPreferencesStore.getMentoringScheduleDetails(goalId)
                // A response with success false leaves mentorshipData unchanged; exceptions are
                // only printed.
                if (response.success) mentorshipData.value = response.data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadNotificationCount() {
        viewModelScope.launch {
            val result: RequestResult<Any> = try {
                // A null repository gives a null response, which fails the success check and
                // becomes Error(Exception()). Only success == true yields Success.
                val response = superRepository?.getNotificationCount()
                if (response?.success != true) {
                    RequestResult.Error(Exception())
                } else {
                    RequestResult.Success(response)
                }
            } catch (e: Exception) {
                RequestResult.Error(e)
            }

            notificationCountResult.value = result
        }
    }


    /**
     * A loaded expiry and a dismissed expiry go to different LiveData, so observers can tell the
     * two cases apart.
     */
    override fun onExpiryLoaded(goalSubExpiryDataModel: GoalSubExpiryDataModel) {
        goalSubExpiryData.value = Event(goalSubExpiryDataModel)
    }

    fun postSuperPageVisit(screen: String, goalId: String) {
        viewModelScope.launch {
            // Runs the page-visit use case with the screen name and goal id inside the scope, so
            // it is cancelled when the ViewModel clears.
            pageVisitTracker.invoke(screen, goalId)
        }
    }

    override fun onExpiryDismissed(goalSubExpiryDataModel: GoalSubExpiryDataModel) {
        goalSubRenewalData.value = Event(goalSubExpiryDataModel)
    }

    // --- Installment payment ---
    override fun onClick(emiModel: EMIPaymentAlertModel) {
        viewModelScope.launch {
            // Maps the installment data into a payment object. A missing productType becomes
            // "goalSubs", the category is always "GoalSubs", cost is totalAmountToPay, and oldCost
            // and originalCost are both totalCost. A null payments list becomes empty.
            emiModel.emiData.run {
                installmentPaymentData.value =
                    Event(
                        InstallmentPaymentObject(
                            emiId = this.id,
                            emiPlanId = this.emiPlanId,
                            productId = this.productId ?: "",
                            productType = this.productType ?: "goalSubs",
                            productTitle = this.productName ?: "",
                            cost = totalAmountToPay,
                            oldCost = totalCost,
                            originalCost = totalCost,
                            productCategory = "GoalSubs",
                            isSkillCourse = false,
                            allInstallments = payments ?: emptyList(),
                            goalId = this.goalId ?: selectedGoalId.value,
                            isJuspayTrans = this.isJuspayTrans ?: false
                        )
                    )
            }
        }
    }

    override fun onDismiss() {
        // Dismiss posts 3 and confirm posts 1 on navigationEvent, each wrapped in a new Event2.
        navigationEvent.value = Event2(3)
    }

    override fun onConfirm() {
        navigationEvent.value = Event2(1)
    }

}
