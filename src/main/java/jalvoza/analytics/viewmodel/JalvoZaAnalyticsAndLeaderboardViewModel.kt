/*
 * Loads the analytics items for a goal from the repository, sorts them by type into one UI model,
 * and publishes Loading, Success or Error through a StateFlow. It also acts as the leaderboard's
 * state source. A one-shot countdown publishes a formatted title text, and refreshes page in more
 * users or flag the list as exhausted. The goalId stored by loadJalvoZaAnalytics is reused by
 * onRefresh, so a load should run before any refresh. Event channels are set by callbacks and set
 * back to null by the index getters.
 */
package jalvoza.analytics.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.callbacks.LeaderboardStateSource
import app.analytics.callbacks.SimpleActionListener
import app.mapping.EventChannel
import app.obredex.landing.GalraVelDashboardRepo
import com.dornerio.tbapp.base_tb_super.analytics.models.JalvoZaAnalyticsAndLeaderboardUIModel
import com.dornerio.tbapp.base_tb_super.analytics.models.JalvoZaAnalyticsAndLeaderboardUiState
import com.dornerio.tbapp.base_tb_super.viewModel.BaseSuperViewModel
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TestsAndNotesAnalyticsUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TotalQuestionsAttemptedUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class JalvoZaAnalyticsAndLeaderboardViewModel(
    private val repo: GalraVelDashboardRepo
): BaseSuperViewModel(), LeaderboardStateSource, SimpleActionListener {

    /**
     * Assigned only by the first onPeriodChanged call, so onCleared checks that it is initialized
     * before cancelling.
     */
    lateinit var timer: CountDownTimer
    private var timerMillis: Long = 0L
    /**
     * Guards against a second countdown. After the first call, every later period value is
     * ignored.
     */
    private var timerStarted = false
    /**
     * Holds the last successfully loaded items and starts empty. A failed load leaves the previous
     * list in place.
     */
    private var analyticsItems: List<Any>? = ArrayList()
    var goalId = ""
        private set

    private val uiState =
        MutableStateFlow<JalvoZaAnalyticsAndLeaderboardUiState>(JalvoZaAnalyticsAndLeaderboardUiState.Loading)

    val uiStateFlow: StateFlow<JalvoZaAnalyticsAndLeaderboardUiState> =
        uiState

    private val leaderboardTimerText: MutableStateFlow<String> = MutableStateFlow("")
    private val timerTextFlow: StateFlow<String> = leaderboardTimerText

    private val leaderboardUsers: MutableStateFlow<ArrayList<LeaderboardUiData>> =
        MutableStateFlow(arrayListOf())
    private val leaderboardUsersFlow: StateFlow<ArrayList<LeaderboardUiData>> = leaderboardUsers

    var weeklyRankEvent = EventChannel<Boolean>()
        private set
    var leaderboardScrollEvent = EventChannel<Boolean>()
        private set

    private val leaderboardEmpty = MutableStateFlow(false)
    private val leaderboardEmptyFlow: StateFlow<Boolean> = leaderboardEmpty

    val selectedTab = MutableLiveData<String>()

    /**
     * Returns 0 only if the list is null. Reading the count also clears any pending weekly-rank
     * event.
     */
    fun getAnalyticsItemCount(): Int {
        val result = analyticsItems?.size
        weeklyRankEvent.value = null
        return result ?: 0
    }

    /**
     * The lookup takes the last weekly entry, but indexOf returns the first element equal to it.
     * If two entries compare equal, the earlier position wins.
     */
    fun getWeeklyRankIndex(): Int {
        val weeklyLeaderboard = analyticsItems?.findLast {
            it is WeeklyLeaderboardUiData
        }

        // -1 when the list has no weekly leaderboard entry
        val lastIndex = analyticsItems?.indexOf(weeklyLeaderboard)

        leaderboardScrollEvent.value = null
        // The fallback of 0 applies only when analyticsItems is null. A list without a weekly
        // entry yields -1.
        return lastIndex ?: 0
    }

    override val titleFlow: StateFlow<String> get() = timerTextFlow
    override val leaderboardItems: StateFlow<ArrayList<LeaderboardUiData>> get() =
        leaderboardUsersFlow

    override fun observeLoading(): StateFlow<Boolean> = leaderboardEmptyFlow
    override fun onPeriodChanged(millis: Long) {
        // The countdown is only started once
        if (!timerStarted) {
            timerStarted = true
            timerMillis = millis

            val timer = object : CountDownTimer(millis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Hours are not wrapped, while minutes and seconds are taken modulo 60. For
                    // example, 3,725,000 ms gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown
                    // as 01:02:05.
                    val timerText = String.format(
                        "Leaderboard will be available in %02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(
                            1
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(
                            1
                        )
                    )
                    this@JalvoZaAnalyticsAndLeaderboardViewModel.leaderboardTimerText.value = timerText
                }

                // Once the countdown reaches zero, the time text is replaced by the repository's
                // label.
                override fun onFinish() {
                    this@JalvoZaAnalyticsAndLeaderboardViewModel.leaderboardTimerText.value =
                        repo.getLeaderboardSoonLabel()
                }
            }.start()

            this.timer = timer
        }
    }

    /**
     * Cancelling stops further ticks from writing into this ViewModel's flow after it is cleared.
     */
    override fun onCleared() {
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onCleared()
    }

    override fun onRetry() {
        weeklyRankEvent.value = true
    }

    override fun onDismiss() {
        selectedTab.value = "Practice"
    }

    override fun onConfirm() {
        selectedTab.value = "Courses"
    }

    /**
     * The loading flag is forwarded to the scroll event channel, not to the flow returned by
     * observeLoading.
     */
    override fun setLoading(loading: Boolean) {
        leaderboardScrollEvent.value = loading
    }

    /**
     * Empties the published page once the UI has taken it, so the same users are not delivered
     * again.
     */
    override fun onMoreLeadersConsumed() {
        leaderboardUsers.value = arrayListOf()
    }

    override fun scrollToTop(leaders: List<LeaderboardUiData>) {
        leaderboardScrollEvent.value = true
    }

    /**
     * Each slot starts as an empty instance, so a type missing from the list still yields a
     * complete model. A later item of the same type overwrites an earlier one, and each cast holds
     * because a slot only ever receives its own type.
     */
    private fun createUiModel(items: ArrayList<Any>): JalvoZaAnalyticsAndLeaderboardUIModel {
        var classAnalysisRankAndScoreData: Any = ClassAnalysisRankAndScoreData()
        var totalQuestionsAttemptedData: Any = TotalQuestionsAttemptedUiData()
        var testsAndNotesAnalyticsUiData: Any = TestsAndNotesAnalyticsUiData()
        var weeklyLeaderboardUiData: Any = WeeklyLeaderboardUiData()

        items.forEach {
            if (it is ClassAnalysisRankAndScoreData) {
                classAnalysisRankAndScoreData = it
            }

            if (it is TotalQuestionsAttemptedUiData) {
                totalQuestionsAttemptedData = it
            }

            if (it is TestsAndNotesAnalyticsUiData) {
                testsAndNotesAnalyticsUiData = it
            }

            if (it is WeeklyLeaderboardUiData) {
                weeklyLeaderboardUiData = it
            }
        }

        return JalvoZaAnalyticsAndLeaderboardUIModel(
            classAnalysisRankAndScoreData as ClassAnalysisRankAndScoreData,
            totalQuestionsAttemptedData as TotalQuestionsAttemptedUiData,
            testsAndNotesAnalyticsUiData as TestsAndNotesAnalyticsUiData,
            weeklyLeaderboardUiData as WeeklyLeaderboardUiData
        )
    }

    /**
     * The state is set to Loading and goalId is stored before the coroutine starts, so a refresh
     * issued meanwhile already uses the new goal.
     */
    fun loadJalvoZaAnalytics(goalId: String) {
        uiState.value = JalvoZaAnalyticsAndLeaderboardUiState.Loading
        this.goalId = goalId
        viewModelScope.launch {
            try {
                val items =
                    repo.getJalvoZaAnalyticsData(goalId)
                // Copying with toList keeps the stored items separate from the list that is handed
                // to createUiModel.
                analyticsItems = items.toList()
                val data = createUiModel(items)
                uiState.value = JalvoZaAnalyticsAndLeaderboardUiState.Success(data = data)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the fetch or from model building ends in the Error state,
                // with the exception attached.
                uiState.value = JalvoZaAnalyticsAndLeaderboardUiState.Error(error = e)
            }
        }
    }

    override fun onRefresh() {
        viewModelScope.launch {
            // Uses the goalId from the last loadJalvoZaAnalytics call. It is an empty string if
            // none has run yet.
            val requestBundle = SuperRequestBundle(
                goalId = goalId
            )

            val users = repo.getNextLeaderboardUsers(
                requestBundle
            )

            // No more users: reset the offset and report the list as exhausted
            if (users.isNullOrEmpty()) {
                repo.setLeaderboardOffset(-1)
                // Nothing in this class sets the flag back to false, so once exhausted it stays
                // true.
                leaderboardEmpty.value = true
            } else {
                // Replaces the published list with the new page rather than appending to it.
                leaderboardUsers.value = users
            }
        }
    }
}
