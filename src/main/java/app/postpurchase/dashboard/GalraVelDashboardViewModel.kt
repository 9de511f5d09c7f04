/*
 * Drives the post-purchase dashboard screen: it loads a section order and then the dashboard items
 * from the repo, keeps those items in dashboardItems and publishes them through dashboardResult.
 * Clicks from the dashboard's cards become LiveData values and EventChannel events that the screen
 * observes. getDashboardSequence passes the fetched order into getDashboardData, which also sets
 * goalId; later calls such as showMessage, onPostStreakSeen and onRefresh send that goalId to the
 * repo. Leaderboard state lives in MutableStateFlows exposed read-only through the
 * LeaderboardStateSource and PlayerControlSource overrides, and a single countdown fills the
 * leaderboard title text. Masterclass reminders go through setReminder, which also decides the
 * opt-in pop-up posted to showPopUp.
 */
package app.postpurchase.dashboard

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventPropertiesBuilder
import app.analytics.events.MasterclassRemindMeClickedEvent
import app.api2.MasterclassCallbacks
import app.weltario.listener.WeltaRioListener
import app.analytics.callbacks.LeaderboardStateSource
import app.analytics.callbacks.PlayerControlSource
import app.analytics.callbacks.QuickNavListener
import app.common.Event2 as Event
import app.common.Event2
import app.dashboard.resumemodule.ResumeModuleClickListener
import app.mapping.EventChannel
import nps.NPSStartListener
import com.dornerio.tbapp.base_tb_super.viewModel.BaseSuperViewModel
import app.obredex.landing.GalraVelDashboardRepo
import app.streak.domain.StreakSeenUseCase
import announcement.AnnouncementItemListener
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.ixbeVex.model.DashboardStickyLiveClassData
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.DashboardStickyComponentData
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.postPurchase.request.StreakSeenRequest
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Implements many listener interfaces, so one instance can be handed to every dashboard card; most
 * overrides just forward the click into a LiveData, EventChannel or StateFlow field.
 */
class GalraVelDashboardViewModel(
    val repo: GalraVelDashboardRepo,
    val postStreakSeenUseCase: StreakSeenUseCase
) : BaseSuperViewModel(),
    WeltaRioListener,
    QuickNavListener,
    MasterclassCallbacks,
    AnnouncementItemListener,
    ResumeModuleClickListener,
    NPSStartListener,
    LeaderboardStateSource, PlayerControlSource {

    /**
     * Guards showMessage so the component-seen call is sent at most once while this stays true; it
     * is set before the request, so a failed request is not sent again.
     */
    var isComponentSeen = false
    private val weldeZoRepo by lazy { WeldeZoRepository() }
    /**
     * Makes onPeriodChanged start only one countdown until onFragmentDestroyed clears it.
     */
    private var leaderboardTimerStarted: Boolean = false
    private var leaderboardTimerMillis = 0L

    /**
     * Assigned only inside onPeriodChanged, so any other access must first check isInitialized, as
     * onFragmentDestroyed does.
     */
    lateinit var leaderboardTimer: CountDownTimer

    val dashboardResult: MutableLiveData<RequestResult<Any>> by lazy { MutableLiveData() }
    /**
     * Holds the current card list; getDashboardData and onDismissClicked replace it,
     * updateDashboardItems edits it in place, and the index lookups search it.
     */
    private var dashboardItems: MutableList<Any>? = mutableListOf()
    var goalId = ""
        private set
    var courseId = ""
    var courseName = ""
    val dashboardStickyComponentResult: MutableLiveData<RequestResult<DashboardStickyComponentData>> by lazy { MutableLiveData() }
    val dashboardStickyLiveClassResult: MutableLiveData<RequestResult<DashboardStickyLiveClassData>> by lazy { MutableLiveData() }
    val intercomPriority: MutableLiveData<String> = MutableLiveData()
    val futureMasterClassAvailable: MutableLiveData<Boolean> = MutableLiveData()
    val clickTagEvent: EventChannel<String> = EventChannel()
    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
        private set
    private var comingSoonEvent: MutableLiveData<Boolean> = MutableLiveData()
    private var rescheduleInfoEvent: MutableLiveData<String> = MutableLiveData()
    val scrollToAnalyticsEvent: EventChannel<Boolean> = EventChannel()

    /**
     * First value is true only after setVolume gets a volume of 1 or more; onStop sets both values
     * to false, and getDashboardData resets the pair to (false, true).
     */
    private val ratingStateLiveData = MutableStateFlow<Pair<Boolean, Boolean>>(Pair(false, true))
    private val observeSelectionFlow: StateFlow<Pair<Boolean, Boolean>> = ratingStateLiveData

    private val leaderboardTickLiveData = MutableStateFlow<Int>(0)

    private val observeDurationFlow: StateFlow<Int> = leaderboardTickLiveData

    /**
     * Starts at 3 and changes only through seekTo.
     */
    private val seekPositionLiveData = MutableStateFlow<Int>(3)

    private val observeProgressFlow: StateFlow<Int> = seekPositionLiveData

    private val loadingLiveData = MutableStateFlow<Boolean>(false)

    private val observePlayingFlow: StateFlow<Boolean> = loadingLiveData


    val dashboardRefreshEvent: EventChannel<Boolean> = EventChannel()
    val ratingEvent: EventChannel<Boolean> = EventChannel()

    //quickNavEvent
    val quickNavEvent: EventChannel<QuickNavUIComponent> = EventChannel()

    //Continue Module LiveData
    val continueModuleLiveData : MutableLiveData<Any> = MutableLiveData()

    //reminderResult
    private val reminderResultLiveData: MutableLiveData<Event2<RequestResult<Lesson>>> = MutableLiveData()

    val reminderResult: LiveData<Event2<RequestResult<Lesson>>>
        get() = reminderResultLiveData

    /**
     * Starts null and is filled by setReminder after a successful reminder response.
     */
    val showPopUp: MutableLiveData<WhatsappTextTriple?> = MutableLiveData(null)

    /**
     * The action text reflects lesson.reminderFlag as it is when this runs, and target stays unset
     * unless the first target has a non-empty title.
     */
    private fun buildReminderAnalytics(lesson: Lesson): EventPropertiesBuilder = EventPropertiesBuilder().apply {
        mcSeriesId = lesson.mcSeriesId ?: "NA"
        mcSeriesName = lesson.mcSeriesName ?: "NA"
        masterclassModuleId = lesson._id ?: "NA"
        masterclassModuleName = lesson.properties.name ?: "NA"
        classId = ""
        action = if (lesson.reminderFlag) "Reminder set" else "Reminder reset"
        lesson.properties.targets?.let { targets ->
            if (targets.isNotEmpty() && targets[0].title.isNullOrEmpty().not()) {
                targets[0].title?.let {
                    target = it
                }
            }
        }
    }

    /**
     * The three opt-in values are read before the request, and the pop-up flags are built from the
     * lesson's flag as it was before the response changes it.
     */
    private fun setReminder(lesson: Lesson) {
        viewModelScope.launch {
            reminderResultLiveData.postValue(Event2(RequestResult.Loading(null)))
            val isWeldeZo = weldeZoRepo.getGlobalWaOptIn()
            val status = weldeZoRepo.getMasterclassWaPopUpStatus()
            val isMobileVerified = weldeZoRepo.getMobileVerified()
            val body = BodyUtils.createJsonRequestBody(
                BodyUtils.buildRemindMeParams(
                    lessonId = lesson._id,
                    mcSeriesId = lesson.mcSeriesId,
                )
            )
            try {
                // A null response throws here, so it takes the same Error path as an unsuccessful
                // one.
                val remind = repo.getRemindMe(body) ?: throw Exception("Remind me request returned no response")

                // the lesson keeps its previous flag until the response has been handled
                var reminderFlag = false
                if (remind != null) {
                    if (remind.success) {
                        reminderFlag = remind.details.reminderFlag
                        // With status true, an old flag of false, no global opt-in and a verified
                        // mobile, the first flag is true and the third is false; with status
                        // false, the first is false and the third is true.
                        showPopUp.postValue(
                            WhatsappTextTriple(
                                status && !lesson.reminderFlag && !isWeldeZo && isMobileVerified,
                                lesson.properties.name,
                                (!(status && !isWeldeZo) && !lesson.reminderFlag && isMobileVerified)
                            )
                        )
                        // Turns the global opt-in on only when the user had not opted in, is
                        // setting a new reminder, and has a verified mobile.
                        if (!isWeldeZo && !lesson.reminderFlag && isMobileVerified) {
                            updateWeldeZo(true)
                        }
                    } else {
                        throw Exception("Remind me request was not successful")
                    }
                }
                // A null or unsuccessful response ends in the catch below, so the lesson keeps
                // the flag it held before.
                lesson.reminderFlag = reminderFlag
                // postValue is used here because setReminder runs as a coroutine and may finish
                // off the main thread.
                reminderResultLiveData.postValue(Event2(RequestResult.Success(lesson)))
            } catch (e: Exception) {
                reminderResultLiveData.postValue(Event2(RequestResult.Error(e)))
            }
        }
    }

    private fun updateList(list: List<Any>?) {
        // A null list is published as an empty success, so observers never receive a null payload.
        dashboardResult.value = RequestResult.Success(list ?: mutableListOf())
    }

    private fun updateWeldeZo(status: Boolean) {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(status)
        }
    }

    /**
     * Fetches the section order for request.goalId and passes it straight to getDashboardData.
     */
    fun getDashboardSequence(request: SuperRequestBundle){
        viewModelScope.launch {
            try {
                // If the sequence request fails, the error is posted to dashboardResult and
                // getDashboardData is never reached.
                val dashboardSequence = repo.getDashboardSequence(request.goalId)
                getDashboardData(request, dashboardSequence)
            }catch (e:Exception){
                e.printStackTrace()
                dashboardResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Exactly one event fires per click: coming soon first, then reschedule info when it is not an
     * empty string, otherwise the click tag.
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle?) {
        selvoLiaDashboardModuleBundle ?: return
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        if(selvoLiaDashboardModuleBundle.isComingSoon){
            comingSoonEvent.value = true
        }else if(selvoLiaDashboardModuleBundle.rescheduleInfo!=""){
            rescheduleInfoEvent.value = selvoLiaDashboardModuleBundle.rescheduleInfo
        }else{
            clickTagEvent.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

    /**
     * Only the first call starts a timer; later periods are ignored until onFragmentDestroyed
     * resets leaderboardTimerStarted.
     */
    override fun onPeriodChanged(totalDurationInMillis: Long) {
        if (!leaderboardTimerStarted) {
            leaderboardTimerStarted = true
            leaderboardTimerMillis = totalDurationInMillis
            leaderboardTimer = object : CountDownTimer(totalDurationInMillis, 1000) {
                override fun onFinish() {
                    leaderboardTimerTextLiveData.value = repo.getLeaderboardSoonLabel()
                }

                // Ticks every second; for example, 3,725,000 ms left gives 1 hour, 62 % 60 = 2
                // minutes and 3725 % 60 = 5 seconds, shown as 01:02:05.
                override fun onTick(millisUntilFinished: Long) {
                    leaderboardTimerTextLiveData.value =
                        String.format(
                            "Leaderboard will be available in %02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)),
                            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1))
                        )
                }
            }.start()
        }
    }

    /**
     * The view model outlives the dashboard fragment (it is activity-scoped): when the fragment
     * goes, the leaderboard countdown stops, and the next dashboard starts a fresh one.
     */
    fun onFragmentDestroyed() {
        if (::leaderboardTimer.isInitialized) {
            leaderboardTimer.cancel()
        }
        leaderboardTimerStarted = false
    }

    /**
     * Returns the index of the last rank-and-score card; with no such card indexOf(null) gives -1,
     * and 0 is returned only when dashboardItems is null.
     */
    fun getTopAnalysisRankIndex(): Int {
        val topRankCard = dashboardItems?.lastOrNull {
            it is ClassAnalysisRankAndScoreData
        }
        return dashboardItems?.indexOf(topRankCard) ?: 0
    }

    override fun onRetry() {
        // Asks the screen to reload; nothing is fetched here.
        dashboardRefreshEvent.value = true
    }

    override fun setLoading(status: Boolean) {
        ratingEvent.value = status
    }

    override fun onMoreLeadersConsumed() {
        // Empties the list once the leaderboard has used the extra users loaded by onRefresh.
        leaderboardUsersLiveData.value = ArrayList()
    }

    override fun scrollToTop(leaders: List<LeaderboardUiData>) {
        ratingEvent.value = true
    }

    override fun onPause() {
        loadingLiveData.value = true
    }

    /**
     * Same lookup as getTopAnalysisRankIndex, but for the last weekly leaderboard card, with the
     * same -1 and 0 results.
     */
    fun getWeeklyLeaderboardIndex(): Int {
        val weeklyLeaderboardCard = dashboardItems?.lastOrNull {
            it is WeeklyLeaderboardUiData
        }
        return dashboardItems?.indexOf(weeklyLeaderboardCard) ?: 0
    }

    override fun onStop() {
        ratingStateLiveData.value = Pair(false, false)
    }

    val analyticsScrollEvent: EventChannel<Boolean> = EventChannel()

    fun analyticsScrollToAnalytics() {
        analyticsScrollEvent.postValue(true)
    }

    fun sendAnalyticsEvent(context: Context, lesson: Lesson?) {
        if (lesson == null) return
        AnalyticsTracker.trackEvent(
                MasterclassRemindMeClickedEvent(buildReminderAnalytics(lesson)),
                context
        )
    }

    /**
     * The repo receives the same list instance, so any change it makes in place is what updateList
     * publishes.
     */
    fun refreshDashboard() {
        repo.refreshDashboardList(dashboardItems)
        updateList(dashboardItems)
    }

    val npsStartParamsEvent: EventChannel<NPSStartParams> = EventChannel()
    /**
     * The dashboard list is republished before the NPS parameters are queued for the screen.
     */
    override fun startNps(startParams: NPSStartParams) {
        refreshDashboard()
        viewModelScope.launch {
            npsStartParamsEvent.postValue(startParams)
        }
    }

    /**
     * Copies the incoming items into the existing list without publishing, so observers see the
     * change only on the next updateList or refreshDashboard.
     */
    fun updateDashboardItems(updatedList: List<Any>) {
        dashboardItems?.clear()
        dashboardItems?.addAll(updatedList.toList())
    }

    override fun setVolume(volume: Float) {
        // For example, 0.5 gives (false, true), while 1.0 or more gives (true, true).
        if (volume < 1f){
            ratingStateLiveData.value = Pair(false, true)
        } else {
            ratingStateLiveData.value = Pair(true,true)
        }
    }

    override fun observeDuration(): StateFlow<Int> = observeDurationFlow

    override fun setSpeed(progress: Int) {
        leaderboardTickLiveData.value = progress
    }

    override fun observePlaying(): StateFlow<Boolean> = observePlayingFlow

    override fun observeProgress(): StateFlow<Int> = observeProgressFlow

    override fun seekTo(position: Int) {
        seekPositionLiveData.value = position
    }

    override fun observeSelection(): StateFlow<Pair<Boolean, Boolean>> = observeSelectionFlow

    private val leaderboardTimerTextLiveData = MutableStateFlow<String>("")

    private val leaderboardUsersLiveData = MutableStateFlow<ArrayList<LeaderboardUiData>>(ArrayList())

    private val noMoreUsersLiveData = MutableStateFlow<Boolean>(false)

    /**
     * Emits true once onRefresh finds no further leaderboard users, and is cleared when
     * getDashboardData succeeds.
     */
    override fun observeLoading(): StateFlow<Boolean> = noMoreUsersFlow


    override fun onQuickNavSelected(quickNavUIComponent: QuickNavUIComponent) {
        quickNavEvent.value = quickNavUIComponent
    }

    /**
     * Sets goalId and the Loading state at once, before the coroutine runs, so the screen shows
     * loading even if the request later fails.
     */
    fun getDashboardData(request: SuperRequestBundle, sequence: List<String>) {
        goalId = request.goalId
        dashboardResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val dashboardData =
                    repo.getDashboardData(request, sequence)
                dashboardItems = dashboardData.list.toMutableList()
                intercomPriority.value = dashboardData.intercomPriority
                courseId = dashboardData.courseId
                courseName = dashboardData.courseName
                futureMasterClassAvailable.value = dashboardData.isFutureMasterClassAvailableForThisGoal
                // Published after courseId, courseName and the other fields are set, so observers
                // reacting to Success can read them.
                dashboardResult.value = RequestResult.Success(dashboardItems ?: mutableListOf())
                dashboardData.npsStartParams?.let {
                    npsStartParamsEvent.value = it
                }

                dashboardData.continueModuleData?.let {
                    continueModuleLiveData.value = it
                }


                // A fresh load clears the no-more-users flag and the rating pair, so earlier
                // leaderboard paging or playback state does not carry over.
                noMoreUsersLiveData.value = false
                ratingStateLiveData.value = Pair(false, true)
            } catch (e: Exception) {
                e.printStackTrace()
                dashboardResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Backed by the countdown text, which is empty until the first tick of onPeriodChanged's
     * timer.
     */
    private val titleStateFlow: StateFlow<String> = leaderboardTimerTextLiveData

    override val titleFlow: StateFlow<String> get() {
        return titleStateFlow
    }

    private val leaderboardItemsFlow: StateFlow<ArrayList<LeaderboardUiData>> = leaderboardUsersLiveData

    override val leaderboardItems: StateFlow<ArrayList<LeaderboardUiData>> get() {
        return leaderboardItemsFlow
    }

    private val noMoreUsersFlow: StateFlow<Boolean> = noMoreUsersLiveData

    override fun onDismissClicked(announcementItem: AnnouncementItem) {
        viewModelScope.launch {
            // The repo returns the list with the announcement marked read; it replaces
            // dashboardItems and a copy is then published.
            dashboardItems = repo.applyAnnouncementRead(
                announcementItem, dashboardItems
            ).toMutableList()
            updateList(dashboardItems?.toMutableList())
        }
    }

    val announcementOnReadMoreClicked: MutableLiveData<Event<AnnouncementItem>> = MutableLiveData()
    override fun onReadMoreClicked(announcementItem: AnnouncementItem) {
        announcementOnReadMoreClicked.value = Event(announcementItem)
    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int){}


    //ResumeModuleClickListener
    override fun onViewMoreItemViewTypeClicked() {

    }
    /**
     * Unlike onModuleClicked, this always emits the click tag, with no coming-soon or reschedule
     * checks.
     */
    override fun onResumeModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle){
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        clickTagEvent.value = selvoLiaDashboardModuleBundle.clickTag
    }

    override fun onScheduleCtaClicked() {}

    override fun scrollToAnalytics() {
        scrollToAnalyticsEvent.value = true
    }

    override fun showMessage(type: String) {
        if (isComponentSeen) return
        isComponentSeen = true
        // Failures are only logged; no error reaches the screen.
        viewModelScope.launch {
            try {
                repo.postDashboardComponentSeen(type, goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPostStreakSeen(type:String) {
        viewModelScope.launch {
            try {
                // Sends the current goalId, which is empty until getDashboardData has run.
                postStreakSeenUseCase.postStreakSeen(StreakSeenRequest(goalId,type))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the next page of leaderboard users for the current goal.
     */
    override fun onRefresh() {
        viewModelScope.launch {
            val newLeaderboardRequestBundle = SuperRequestBundle(goalId = goalId)
            val nextUsers = repo.getNextLeaderboardUsers(newLeaderboardRequestBundle)
            // A null or empty page sets the repo offset to -1 and flags that no more users exist;
            // otherwise the page replaces the current leaderboard items.
            if(nextUsers.isNullOrEmpty()) {
                repo.setLeaderboardOffset(-1)
                noMoreUsersLiveData.value = true
            } else {
                leaderboardUsersLiveData.value = nextUsers
            }
        }
    }
}
