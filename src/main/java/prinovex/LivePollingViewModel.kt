/*
 * Runs the live-class polling screen. It listens through the repository for incoming questions and
 * leaderboard signals, and it shows each question by type (mcq, mamcq, numerical or yes/no poll)
 * with a per-millisecond countdown. It submits the user's answer and, when the countdown ends,
 * fetches a summary and turns it into result UI state. currentQuestion is the shared state:
 * showQuestion sets it, the selection and submit methods read and rewrite its options, and the
 * countdown's last tick fetches its summary before updateQuestionTypeFlags clears it. getEntity
 * must run first, because entityId and isLive decide how questions are loaded and whether funnel
 * events are emitted. All output reaches the screen through LiveData, mostly wrapped in Event2.
 */
package prinovex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import app.util.CallbackHandler
import app.util.ValueCallback2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.jaltetia.liveclasspolling.services.worker.SyncLivePollingSubmittedAnswersWorker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.base.utils.WorkScheduler
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.errors.APIError
import com.dornerio.tbapp.models.liveClassPolling.errors.FirebaseListenerError
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import com.dornerio.tbapp.models.liveClassPolling.summary.PrinoVexSummary
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PrinoVexRepository
import com.dornerio.tbapp.resource_module.R
import app.common.Event2
import app.service.ServiceProvider
import pollresult.LeaderBoardItem
import pollresult.ResultUiState
import pollresult.StatItem
import pollresult.SummaryResult
import app.goal.state.AppPrefs
import app.polling.PollingWorkScheduler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

class LivePollingViewModel(
    private val context: Application,
    private val questionsRepo: PrinoVexRepository
) : AndroidViewModel(context) {

    /**
     * Set to true by submitAnswer and read by the mcq and mamcq result builders to choose between
     * the right/wrong state and the skipped state. Each builder resets it to false, so the next
     * question starts unanswered.
     */
    private var isAnswered = false
    /**
     * While true, showQuestion ignores every incoming question. setSubmitLock sets it, and
     * stopQuestionTimer releases it.
     */
    private var submitLock = false
    /**
     * When true, leaderboard "show" signals are dropped, while "hide" signals still start the
     * leaderboard timer.
     */
    private var leaderboardSuppressed = false
    /**
     * The question on screen. The countdown end, option selection and submission all read it, and
     * updateQuestionTypeFlags sets it back to null after the summary fetch has started.
     */
    private var currentQuestion: Que? = null
    /**
     * Holds a question that arrived during the go-live phase, so that retryCurrentQuestion can
     * show it later.
     */
    private var pendingQuestion: Que? = null
    /**
     * When true, incoming questions are parked in pendingQuestion instead of being shown. Its
     * value is also copied into every enriched funnel event.
     */
    private var userInGoLivePhase = false
    /**
     * Set by getEntity. While it is null, loadPrinoVex, scheduleSyncWork and onQuestionRendered do
     * nothing.
     */
    var entityId: String? = null
        private set
    /**
     * Result options from the last mcq summary. They are re-posted through mcqOptionsData when
     * neither cached nor repository options can be found for a summary.
     */
    var mcqOptions: List<Option>? = null
        private set
    /**
     * Chooses between listener-based loading and a one-off course module fetch in getEntity. It
     * also gates all funnel logging and sets the state in failure attributes to "live" or
     * "recorded".
     */
    var isLive: Boolean = false
        private set
    /**
     * Result options from the last mamcq summary, re-posted through mamcqOptionsData when no
     * options can be resolved.
     */
    var mamcqOptions: List<Option>? = null
        private set
    /**
     * Only its titles are read, as entityName in failure attributes. When it is null, that name is
     * an empty string.
     */
    private var courseModuleResponse: CourseModuleResponse? = null
    /**
     * After a successful non-poll submission, the selection methods only show the
     * already-submitted toast. Showing a new mcq, mamcq or numerical question resets it.
     */
    private var answerLocked = false
    private var submittedAnswer: SubmittedAnswer? = null

    private var tag = "LivePollingViewModel"

    /**
     * Three streams, one per question type. Exactly one of them receives each question that
     * showQuestion accepts.
     */
    val numericalQuestionData = MutableLiveData<Event2<Que>>()
    val mcqQuestionData = MutableLiveData<Event2<Que>>()
    val mamcqQuestionData = MutableLiveData<Event2<Que>>()
    /**
     * Carries both the live selections made while answering (options only) and the final result
     * state. getEntityQuestionSummary reads its current value back as the option source, and
     * showQuestion posts null so that old options are not reused.
     */
    var mcqSummaryData: MutableLiveData<Event2<ResultUiState?>>? = MutableLiveData()
        private set
    var mamcqSummaryData: MutableLiveData<Event2<ResultUiState?>>? = MutableLiveData()
        private set
    /**
     * Receives only yes/no polls whose first two options are "yes" and "no".
     */
    val prinoVexQuestionData = MutableLiveData<Event2<Que>>()
    /**
     * Starts with no question (set in init) and gets a question when one arrives during the
     * go-live phase.
     */
    val ongoingQuestion = MutableLiveData<Event2<OngoingQuestion>>()
    /**
     * Set to false when the summary display timer fires.
     */
    val pollVisibility = MutableLiveData<Boolean>()

    init {
        ongoingQuestion.value = Event2(OngoingQuestion(false))
    }

    /**
     * Used only for the recorded-entity course module fetch. It records the throwable and forwards
     * it to errorData.
     */
    private val recordedStateExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
        errorData.postValue(Event2(throwable))
    }
    /**
     * Receives whatever escapes the try/catch inside getEntityQuestionSummary. It reports a
     * failure with an empty question id and type.
     */
    private val summaryApiExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
        failureData.postValue(
            Event2(
                buildFailureAttributes(
                    entityId ?: "",
                    throwable.message,
                    "prinovex summary api exception",
                    "",
                    "",
                    isLive
                )
            )
        )
    }
    /**
     * This handler and the next one only record the throwable. No UI event is posted when a
     * coroutine launched with them fails.
     */
    private val crashlyticsExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
    private val loggingExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Receives errors from loading a recorded entity, both from the synchronous part and from the
     * coroutine.
     */
    val errorData = MutableLiveData<Event2<Throwable>>()
    val isEntityLoaded = MutableLiveData<Event2<Boolean>>()
    /**
     * Holds string resource ids, not text.
     */
    val toastMessage = MutableLiveData<Event2<Int>>()
    val numericalSummaryVisible = MutableLiveData<Event2<Boolean>>()
    val numericalCorrectResult = MutableLiveData<Event2<SummaryResult>>()
    val numericalWrongResult = MutableLiveData<Event2<SummaryResult>>()
    val numericalSkippedResult = MutableLiveData<Event2<SummaryResult>>()
    val hideQuestionEvent = MutableLiveData<Event2<Boolean>>()
    val answerSubmittedEvent = MutableLiveData<Event2<Boolean>>()
    val pollActive = MutableLiveData<Boolean>()
    /**
     * Whole-number percentages for the yes/no poll, truncated by toInt in showPrinoVexResult.
     */
    val optionOnePercent = MutableLiveData<Int>()
    val prinoVexSummaryVisible = MutableLiveData<Event2<Boolean>>()
    val optionTwoPercent = MutableLiveData<Int>()
    /**
     * Each timer has its own CompositeDisposable, so clearing one cancels only that timer. This
     * field holds the delayed close of the poll after a summary.
     */
    private val summaryDisposable = CompositeDisposable()
    /**
     * Holds the single pending leaderboard visibility timer.
     */
    private val leaderboardDisposable = CompositeDisposable()
    /**
     * Holds the single running question countdown.
     */
    private val countdownDisposable = CompositeDisposable()
    private val questionDisposable = CompositeDisposable()
    val mcqOptionsData = MutableLiveData<Event2<List<Option>?>>()
    val mamcqOptionsData = MutableLiveData<Event2<List<Option>?>>()
    val summaryErrorVisible = MutableLiveData<Event2<Boolean>>()
    val noPollResponses = MutableLiveData<Event2<Boolean>>()
    val statItemData = MutableLiveData<StatItem>()
    val numericalInputError = MutableLiveData<Int>()
    /**
     * These per-stage funnel streams are filled only by applyFunnelAttributes, which routes each
     * event by its stage string.
     */
    val pollButtonClickedEvents = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    val autoPollingEvents = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    val pollFirebaseEvents = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    val questionApiEvents = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    val pollUiEvents = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    val pollSubmitEvents = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    val pollSummaryEvents = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    val otherFunnelEvents = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    /**
     * Failure reports from the listeners, the summary fetch, the entity load and repository
     * errors.
     */
    val failureData = MutableLiveData<Event2<PrinoVexFailureAttributes>>()
    /**
     * These three ids are passed to every repository call and to the sync worker, so they should
     * be set before getEntity registers listeners.
     */
    var parentId: String = ""
    var parentType: String = ""
    var lessonId: String = ""
    /**
     * Receives showPromo from the question listener's promotion callback. It can be null when the
     * promotion is null.
     */
    var promoVisibility = MutableLiveData<Boolean?>()
        private set
    val isSubmitting = MutableLiveData(false)
    /**
     * Posted when a leaderboard timer fires, with the show flag captured when the timer started.
     */
    val leaderboardVisibility = MutableLiveData<Event2<Boolean>>()
    private val compositeDisposable = CompositeDisposable()
    val isMcqType = MutableLiveData<Event2<Boolean>>()
    val isMamcqType = MutableLiveData<Event2<Boolean>>()
    val isNumericalType = MutableLiveData<Event2<Boolean>>()
    val isPrinoVexType = MutableLiveData<Event2<Boolean>>()
    val pollClosed = MutableLiveData<Boolean>()
    /**
     * Each pair holds the total countdown in milliseconds and the number of milliseconds elapsed.
     */
    val timerTick = MutableLiveData<Pair<Long, Int>>()
    val timerDuration = MutableLiveData<Long>()
    /**
     * Moves through Loading and then Success or Error for each missed-question fetch.
     */
    val requestResult = MutableLiveData<Event2<RequestResult<Any>>>()
    val interactionTrackedData = MutableLiveData<Event2<Boolean>>()
    /**
     * Posted when the summary display time runs out, alongside pollVisibility being set to false.
     */
    val pollClosedRemoteData = MutableLiveData<Event2<Boolean>>()

    /**
     * Registers the repository listeners for the current entity. Questions go to
     * showQuestionWhenLive, errors to handlePrinoVexError, promotions to promoVisibility and
     * funnel events to logFunnelEvent. The local copy of entityId keeps a non-null value for all
     * the callbacks.
     */
    private fun loadPrinoVex() {
        val entityId = entityId
        if (entityId != null) {
            questionsRepo.listenForQuestions(
                entityId,
                parentId,
                parentType,
                lessonId,
                object : CallbackHandler<Que> {
                    override fun onError(errorMsg: Any) {
                        super.onError(errorMsg)
                        handlePrinoVexError(entityId, errorMsg)
                    }

                    override fun onSuccess(data: Que) {
                        showQuestionWhenLive(data)
                    }
                },
                { promotion: MasterclassPromotion? -> updatePromoVisibility(promotion) },
                object : ValueCallback2<PrinoVexFunnelAttributes> {
                    override fun onResult(data: PrinoVexFunnelAttributes) {
                        logFunnelEvent(data)
                    }
                }
            )
            // A show signal starts the timer only when the leaderboard is not suppressed. A hide
            // signal always starts it. Because startLeaderboardTimer clears any pending timer
            // first, a later hide replaces an earlier show that has not fired yet.
            questionsRepo.listenForLeaderboard(entityId, object : CallbackHandler<LB> {
                override fun onSuccess(data: LB) {
                    if (data.show) {
                        if (!leaderboardSuppressed) {
                            startLeaderboardTimer(data.wt, data.show)
                        }
                    } else if (!data.show) {
                        startLeaderboardTimer(data.wt, data.show)
                    }
                }
            })
        }
    }

    /**
     * A null message becomes the text "null" through toString, and a null qid or question type
     * becomes an empty string. The entity name comes from the stored course module response.
     */
    internal fun buildFailureAttributes(
        entityId: String,
        message: String?,
        stage: String,
        qid: String?,
        questionType: String?,
        isLive: Boolean
    ): PrinoVexFailureAttributes {
        return PrinoVexFailureAttributes(
            stage = stage,
            error = message.toString(),
            entityId = entityId,
            entityName = courseModuleResponse?.data?.basicClassInfo?.titles.orEmpty(),
            quesId = qid.orEmpty(),
            quesType = questionType.orEmpty(),
            state = if (isLive) "live" else "recorded"
        )
    }

    private fun clearCurrentQuestion() {
        currentQuestion = null
    }

    // Yes/no poll: option "1" and option "2" counts turned into percentages
    private fun showPrinoVexResult(summary: PrinoVexSummary?) {
        // Only the counts under keys "1" and "2" are used. For example, counts 3 and 1 give a
        // total of 4, so 75 and 25 are posted. When stats has no entries, noPollResponses is
        // posted and pending summary timers are cleared without a new one being started.
        if (summary != null) {
            val stats = summary.stats
            if (stats != null) {
                val statsObject = stats.asJsonObject
                if (statsObject != null) {
                    if (statsObject.size() > 0) {
                        // The generic map type is captured in a TypeToken so that fromJson can
                        // build a Map<String, Long> despite type erasure.
                        val type = object : TypeToken<Map<String, Long>>() {}.type
                        val statsMap = ServiceProvider.getService()
                            .fromJson<Map<String, Long>>(summary.stats, type)
                        val optionOneCount = statsMap["1"] ?: 0L
                        val optionTwoCount = statsMap["2"] ?: 0L
                        val total = (optionOneCount + optionTwoCount).toFloat()
                        val percentOne = optionOneCount / total * 100
                        val percentTwo = optionTwoCount / total * 100
                        prinoVexSummaryVisible.postValue(Event2(true))
                        optionOnePercent.postValue(percentOne.toInt())
                        optionTwoPercent.postValue(percentTwo.toInt())
                        startSummaryTimer(summary.qType)
                    } else {
                        noPollResponses.postValue(Event2(true))
                        summaryDisposable.clear()
                    }
                }
            }
        }
    }

    /**
     * Builds the multi-answer result. The overall correct percentage comes from the
     * "correct"/"incorrect" totals, each option is marked correct, wrong or neutral against maco,
     * and the user's net correct picks decide which stat and leaderboard item are shown.
     */
    private fun buildMamcqResults(summary: PrinoVexSummary?, options: List<Option>) {
        val studentsDetail = summary?.studentsDetail
        // Per-option counts keyed by option prompt, with the values kept as strings and parsed per
        // option below.
        val statsMap: Map<String, String>? = summary?.stats?.let { stats ->
            val type = object : TypeToken<Map<String, String>>() {}.type
            ServiceProvider.getService().fromJson<Map<String, String>>(stats, type)
        }

        var totalSubmissions = 0
        var correctPercent = 0.0
        // For example, correct 3 and incorrect 1 give totalSubmissions 4 and correctPercent 75.0.
        // When both keys are missing, 0/0 yields NaN, which is reset to 0.0.
        val statsObject = summary?.stats?.asJsonObject
        if (statsObject != null) {
            val wrongCount = if (statsObject.has("incorrect")) {
                statsObject.get("incorrect").asDouble
            } else 0.0

            val correctCount = if (statsObject.has("correct")) {
                statsObject.get("correct").asDouble
            } else 0.0
            totalSubmissions = (wrongCount + correctCount).toInt()
            correctPercent = correctCount / totalSubmissions * 100
            if (correctPercent.isNaN()) correctPercent = 0.0
        }

        // Works on a copy so the caller's list is left as it was, and each slot is replaced with a
        // result copy.
        val resultOptions = options.toMutableList()
        var correctSelections = 0
        resultOptions.forEachIndexed { index, option ->
            val isCorrectOption = summary?.maco?.contains(option.prompt!!.toInt()) == true
            // A checked correct option adds one to correctSelections, and a checked wrong option
            // subtracts one. For example, with maco [1,3] and options 1 and 2 checked, the net is
            // 0. Unchecked wrong options, and every option when summary is null, get a null mark.
            val isCorrect: Boolean? = if (isCorrectOption) {
                if (option.isChecked) correctSelections++
                true
            } else {
                val isWrongOption = summary?.maco?.contains(option.prompt!!.toInt()) == false
                if (isWrongOption && option.isChecked) {
                    correctSelections--
                    false
                } else {
                    null
                }
            }
            // For example, a stats value of "3" for this prompt with totalSubmissions 4 gives
            // 75.0. A zero total gives NaN, which is stored as 0.0.
            val optionCount = statsMap?.get(option.prompt)?.toDouble() ?: 0.0
            val percent = optionCount / totalSubmissions * 100

            // Selection and disabled flags are reset, so the result list shows only correctness
            // marks and percentages.
            resultOptions[index] = option.copy(
                isChecked = false,
                isDisabled = false,
                isCorrect = isCorrect,
                percent = if (percent.isNaN()) 0.0 else percent
            )
        }

        // This is true only when the net count equals the number of correct options. For example,
        // maco [1,3] with 1 and 3 checked gives 2 == 2, while checking 1, 2 and 3 nets 1 and
        // fails.
        val allCorrect = summary?.maco?.let { correctSelections == it.size } == true

        val statItem: StatItem
        val leaderBoard: LeaderBoardItem?

        if (allCorrect) {
            // All correct and answered: the right stat with the correct answers, and the rank and
            // time taken from the first studentsDetail entry.
            if (isAnswered) {
                val correctAnswers = summary?.maco!!
                statItem = StatItem(
                    subHeading = R.string.live_poll_result_stat_right,
                    image = questionsRepo.getUserName(),
                    icon = R.drawable.ic_tick_svg,
                    correctAns = correctAnswers,
                    twoDecimals = correctPercent.toString()
                )
                leaderBoard = if (summary!!.showLeaderBoard) {
                    LeaderBoardItem(
                        showLeaderBoard = summary.showMyInfoInLeaderBoard,
                        ranker = summary.ranker,
                        image = questionsRepo.getUserName(),
                        twoDecimals = summary.studentsDetail?.firstOrNull()?.rank.toString(),
                        timerVisible = true,
                        time = summary.studentsDetail?.firstOrNull()?.tt,
                        staticImageUrl = questionsRepo.getUserDetails().image
                    )
                } else {
                    null
                }
            } else {
                // All correct but not answered through submitAnswer in this round, so the skipped
                // state is shown.
                statItem = StatItem(
                    subHeading = R.string.live_poll_result_stat_skip,
                    image = questionsRepo.getUserName(),
                    icon = R.drawable.ic_smile,
                    twoDecimals = correctPercent.toString()
                )
                leaderBoard = if (summary != null && summary.showLeaderBoard) {
                    LeaderBoardItem(
                        ranker = summary.ranker,
                        image = questionsRepo.getUserName(),
                        twoDecimals = "--",
                        time = "Skipped",
                        staticImageUrl = questionsRepo.getUserDetails().image
                    )
                } else {
                    null
                }
            }
        } else if (studentsDetail != null || correctSelections != 0) {
            val correctAnswers = summary?.maco!!
            statItem = StatItem(
                subHeading = R.string.live_poll_result_stat_wrong,
                image = questionsRepo.getUserName(),
                icon = R.drawable.ic_noun_wrong,
                correctAns = correctAnswers,
                twoDecimals = correctPercent.toString()
            )
            leaderBoard = if (summary!!.showLeaderBoard) {
                LeaderBoardItem(
                    ranker = summary.ranker,
                    image = questionsRepo.getUserName(),
                    icon = R.drawable.ic_noun_wrong,
                    twoDecimals = "--",
                    timerVisible = false,
                    staticImageUrl = questionsRepo.getUserDetails().image
                )
            } else {
                null
            }
        } else {
            // No student detail and no net picks: the skipped state.
            statItem = StatItem(
                subHeading = R.string.live_poll_result_stat_skip,
                image = questionsRepo.getUserName(),
                icon = R.drawable.ic_smile,
                twoDecimals = correctPercent.toString()
            )
            leaderBoard = if (summary != null && summary.showLeaderBoard) {
                LeaderBoardItem(
                    ranker = summary.ranker,
                    image = questionsRepo.getUserName(),
                    twoDecimals = "--",
                    time = "Skipped",
                    staticImageUrl = questionsRepo.getUserDetails().image
                )
            } else {
                null
            }
        }

        // Resets the answered flag for the next question, keeps the result options for later
        // re-posting, and publishes the combined state.
        isAnswered = false
        mamcqOptions = resultOptions
        mamcqSummaryData?.postValue(Event2(ResultUiState(resultOptions, statItem, leaderBoard)))
    }

    /**
     * Builds the single-answer result. Each option's prompt is compared with the correct option
     * co, and the checked option decides whether the user is shown as right, wrong or skipped.
     */
    private fun buildMcqResults(summary: PrinoVexSummary?, options: List<Option>) {
        val students = summary?.studentsDetail
        val statsMap: Map<String, String>? = summary?.stats?.let { statsJson ->
            val type = object : TypeToken<Map<String, String>>() {}.type
            ServiceProvider.getService().fromJson<Map<String, String>>(statsJson, type)
        }

        // Totals every option's count. For example, {"1":"2","2":"6"} gives 8, so option "2" gets
        // 75.0. A non-numeric count throws.
        val totalSubmissions = statsMap?.values?.sumOf { it.toInt() } ?: 0

        val resultOptions = options.toMutableList()
        var statItem: StatItem? = null
        var leaderBoard: LeaderBoardItem? = null

        resultOptions.forEachIndexed { index, option ->
            val isCorrect: Boolean?

            if (option.prompt == summary?.co) {
                if (option.isChecked) {
                    if (isAnswered) {
                        statItem = StatItem(
                            subHeading = R.string.live_poll_result_stat_right,
                            image = questionsRepo.getUserName(),
                            icon = R.drawable.ic_tick_svg
                        )
                        if (summary != null && summary.showLeaderBoard) {
                            leaderBoard = LeaderBoardItem(
                                showLeaderBoard = summary.showMyInfoInLeaderBoard,
                                ranker = summary.ranker,
                                image = questionsRepo.getUserName(),
                                twoDecimals = summary.studentsDetail?.firstOrNull()?.rank.toString(),
                                timerVisible = true,
                                time = summary.studentsDetail?.firstOrNull()?.tt,
                                staticImageUrl = questionsRepo.getUserDetails().image
                            )
                        }
                    } else {
                        statItem = StatItem(
                            subHeading = R.string.live_poll_result_stat_skip,
                            image = questionsRepo.getUserName(),
                            icon = R.drawable.ic_smile
                        )
                        if (summary != null && summary.showLeaderBoard) {
                            leaderBoard = LeaderBoardItem(
                                showLeaderBoard = summary.showMyInfoInLeaderBoard,
                                ranker = summary.ranker,
                                image = questionsRepo.getUserName(),
                                twoDecimals = "--",
                                time = "Skipped",
                                staticImageUrl = questionsRepo.getUserDetails().image
                            )
                        }
                    }
                }
                isCorrect = true
            } else if (option.prompt != summary?.co && option.isChecked) {
                if (isAnswered) {
                    statItem = StatItem(
                        subHeading = R.string.live_poll_result_stat_wrong,
                        image = questionsRepo.getUserName(),
                        icon = R.drawable.ic_noun_wrong
                    )
                    if (summary != null && summary.showLeaderBoard) {
                        leaderBoard = LeaderBoardItem(
                            showLeaderBoard = summary.showMyInfoInLeaderBoard,
                            ranker = summary.ranker,
                            image = questionsRepo.getUserName(),
                            icon = R.drawable.ic_noun_wrong,
                            twoDecimals = "--",
                            timerVisible = false,
                            staticImageUrl = questionsRepo.getUserDetails().image
                        )
                    }
                } else {
                    statItem = StatItem(
                        subHeading = R.string.live_poll_result_stat_skip,
                        image = questionsRepo.getUserName(),
                        icon = R.drawable.ic_smile
                    )
                    if (summary != null && summary.showLeaderBoard) {
                        leaderBoard = LeaderBoardItem(
                            showLeaderBoard = summary.showMyInfoInLeaderBoard,
                            ranker = summary.ranker,
                            image = questionsRepo.getUserName(),
                            twoDecimals = "--",
                            time = "Skipped",
                            staticImageUrl = questionsRepo.getUserDetails().image
                        )
                    }
                }
                isCorrect = false
            } else {
                isCorrect = null
            }

            val countForOption = statsMap?.get(option.prompt)?.toDouble() ?: 0.0
            val percent = countForOption / totalSubmissions * 100

            resultOptions[index] = option.copy(
                isChecked = false,
                isDisabled = false,
                isCorrect = isCorrect,
                percent = if (percent.isNaN()) 0.0 else percent
            )
        }

        // Nothing answered: show the skipped state
        if (students == null && statItem == null) {
            // When studentsDetail is present but no option was checked, this branch is skipped and
            // statItem stays null in the posted state.
            statItem = StatItem(
                subHeading = R.string.live_poll_result_stat_skip,
                image = questionsRepo.getUserName(),
                icon = R.drawable.ic_smile
            )
            if (summary != null && summary.showLeaderBoard) {
                leaderBoard = LeaderBoardItem(
                    showLeaderBoard = summary.showMyInfoInLeaderBoard,
                    ranker = summary.ranker,
                    image = questionsRepo.getUserName(),
                    twoDecimals = "--",
                    time = "Skipped",
                    staticImageUrl = questionsRepo.getUserDetails().image
                )
            }
        }

        // The result options are stored for later re-posting, and isAnswered is reset before the
        // state is published.
        mcqOptions = resultOptions
        isAnswered = false
        mcqSummaryData?.postValue(Event2(ResultUiState(resultOptions, statItem, leaderBoard)))
    }

    /**
     * Builds the numerical result. The user's answer comes from the first studentsDetail entry,
     * the accepted range is [start, end] inclusive, and exactly one of the correct, wrong or
     * skipped streams is posted. It expects range, start, end and stats to be present.
     */
    private fun buildNumericalResults(summary: PrinoVexSummary?) {
        numericalSummaryVisible.postValue(Event2(true))
        var leaderBoard: LeaderBoardItem? = null
        val studentsDetail = summary?.studentsDetail
        val userAnswer: Double? = if (!studentsDetail.isNullOrEmpty()) {
            // mo is converted through its string form to a Double, so it must print as a number.
            summary?.studentsDetail?.firstOrNull()?.mo.toString().toDouble()
        } else {
            null
        }
        val rangeStart: Double = summary?.range?.start!!.toDouble()
        val rangeEnd: Double = summary!!.range?.end!!.toDouble()

        val statsObject = summary.stats!!.asJsonObject
        if (statsObject != null) {
            val wrongCount = if (statsObject.has("incorrect")) statsObject.get("incorrect").asDouble else 0.0
            val correctCount = if (statsObject.has("correct")) statsObject.get("correct").asDouble else 0.0

            if (userAnswer != null) {
                // For example, a range of 10..12 with an answer of 11 or 12 counts as correct.
                if (userAnswer in rangeStart..rangeEnd) {
                    // For example, correct 3 and incorrect 1 give 75.0. This value goes out in the
                    // rangeMax field, and the user's answer goes in rangeMin.
                    val correctPercent = correctCount / (wrongCount + correctCount) * 100
                    if (summary.showLeaderBoard) {
                        leaderBoard = LeaderBoardItem(
                            showLeaderBoard = summary.showMyInfoInLeaderBoard,
                            ranker = summary.ranker,
                            image = questionsRepo.getUserName(),
                            twoDecimals = summary.studentsDetail?.firstOrNull()?.rank.toString(),
                            timerVisible = true,
                            time = summary.studentsDetail?.firstOrNull()?.tt,
                            staticImageUrl = questionsRepo.getUserDetails().image
                        )
                    }

                    val statItem = StatItem(
                        subHeading = R.string.live_poll_result_stat_right,
                        image = questionsRepo.getUserName(),
                        icon = R.drawable.ic_tick_svg
                    )
                    numericalCorrectResult.postValue(
                        Event2(
                            SummaryResult(
                                rangeMin = userAnswer,
                                rangeMax = correctPercent,
                                statItem = statItem,
                                leaderBoard = leaderBoard
                            )
                        )
                    )
                } else {
                    // LinkedHashMap keeps the insertion order of the keys. Only the range start is
                    // reported as the right answer.
                    val performance = LinkedHashMap<String, Double>()
                    performance["RIGHT_ANS"] = rangeStart
                    performance["WRONG_ANS"] = userAnswer
                    val totalCount = correctCount + wrongCount
                    // For example, wrong 1 and correct 3 give WRONG_AUDIENCE_NUM 25.0 and
                    // RIGHT_AUDIENCE_NUM 75.0.
                    performance["WRONG_AUDIENCE_NUM"] = wrongCount / totalCount * 100
                    performance["RIGHT_AUDIENCE_NUM"] = correctCount / totalCount * 100

                    val wrongLeaderBoard = if (summary.showLeaderBoard) {
                        LeaderBoardItem(
                            showLeaderBoard = summary.showMyInfoInLeaderBoard,
                            ranker = summary.ranker,
                            image = questionsRepo.getUserName(),
                            icon = R.drawable.ic_noun_wrong,
                            twoDecimals = "--",
                            timerVisible = false,
                            staticImageUrl = questionsRepo.getUserDetails().image
                        )
                    } else {
                        null
                    }
                    val statItem = StatItem(
                        subHeading = R.string.live_poll_result_stat_wrong,
                        image = questionsRepo.getUserName(),
                        icon = R.drawable.ic_noun_wrong
                    )
                    numericalWrongResult.postValue(
                        Event2(
                            SummaryResult(
                                statItem = statItem,
                                performance = performance,
                                leaderBoard = wrongLeaderBoard
                            )
                        )
                    )
                }
            } else {
                // Skipped: only the right answer and the audience's correct share are reported,
                // with no WRONG keys.
                val performance = LinkedHashMap<String, Double>()
                performance["RIGHT_ANS"] = rangeStart
                performance["RIGHT_AUDIENCE_NUM"] = correctCount / (wrongCount + correctCount) * 100

                if (summary.showLeaderBoard) {
                    leaderBoard = LeaderBoardItem(
                        showLeaderBoard = summary.showMyInfoInLeaderBoard,
                        ranker = summary.ranker,
                        image = questionsRepo.getUserName(),
                        twoDecimals = "--",
                        time = "Skipped",
                        staticImageUrl = questionsRepo.getUserDetails().image
                    )
                }

                val statItem = StatItem(
                    subHeading = R.string.live_poll_result_stat_skip,
                    image = questionsRepo.getUserName(),
                    icon = R.drawable.ic_smile
                )
                numericalSkippedResult.postValue(
                    Event2(
                        SummaryResult(
                            statItem = statItem,
                            performance = performance,
                            leaderBoard = leaderBoard
                        )
                    )
                )
            }
        }
    }

    private fun updatePromoVisibility(promotion: MasterclassPromotion?) {
        promoVisibility.postValue(promotion?.showPromo)
    }

    /**
     * Posts one type flag for currentQuestion and then clears it. The countdown end calls
     * fetchCurrentQuestionSummary first; in the reverse order the summary fetch would find no
     * question. Unlike showQuestion, these type matches are case-sensitive.
     */
    private fun updateQuestionTypeFlags() {
        val question = currentQuestion
        if (question?.type == "mcq" || question?.type == "prinoVexMcq") {
            isMcqType.postValue(Event2(true))
        } else if (question?.type == "mamcq" || question?.type == "prinoVexMamcq") {
            isMamcqType.postValue(Event2(true))
        } else if (question?.type == "numerical" || question?.type == "prinoVexNumerical") {
            isNumericalType.postValue(Event2(true))
        } else if (question?.type == "prinoVex") {
            isPrinoVexType.postValue(Event2(true))
        }
        clearCurrentQuestion()
    }

    /**
     * Hides the question, fetches the summary, and sends it to the builder for its qType. mcq,
     * mamcq and numerical results start the summary timer here, while yes/no polls start it inside
     * showPrinoVexResult.
     */
    private fun getEntityQuestionSummary(questionId: String, question: Que) {
        viewModelScope.launch(summaryApiExceptionHandler) {
            try {
                hideQuestionEvent.postValue(Event2(true))

                val summary = questionsRepo.getQuestionSummary(
                    questionId,
                    parentId,
                    parentType,
                    lessonId,
                    entityId,
                    question,
                    object : ValueCallback2<PrinoVexFunnelAttributes> {
                        override fun onResult(data: PrinoVexFunnelAttributes) {
                            logFunnelEvent(data)
                        }
                    }
                )

                if (summary?.qType == "mcq" || summary?.qType == "prinoVexMcq") {
                    // Options come first from the last value of mcqSummaryData, which holds the
                    // selections made in selectSingleOption. When that value holds null, the
                    // options are fetched from the repository.
                    val options = mcqSummaryData?.value?.peekContent()?.options
                        ?: summary?.let { questionsRepo.getMcqSummaryOptions(questionId, it, isLive) }

                    if (options != null) {
                        buildMcqResults(summary, options)
                        summary?.qType?.let { startSummaryTimer(it) }
                    } else {
                        mcqOptionsData.postValue(Event2(mcqOptions))
                    }
                } else if (summary?.qType == "mamcq" || summary?.qType == "prinoVexMamcq") {
                    // The same lookup for mamcq, using the selections made in selectOption.
                    val options = mamcqSummaryData?.value?.peekContent()?.options
                        ?: summary?.let { questionsRepo.getMamcqSummaryOptions(questionId, it, isLive) }

                    if (options != null) {
                        buildMamcqResults(summary, options)
                        summary?.qType?.let { startSummaryTimer(it) }
                    } else {
                        mamcqOptionsData.postValue(Event2(mamcqOptions))
                    }
                } else if (summary?.qType == "numerical" || summary?.qType == "prinoVexNumerical") {
                    buildNumericalResults(summary)
                    summary?.qType?.let { startSummaryTimer(it) }
                } else if (summary?.qType == "prinoVex") {
                    showPrinoVexResult(summary)
                }
            } catch (e: Exception) {
                logFunnelEvent(
                    PrinoVexFunnelAttributes(
                        entityId = entityId ?: "NA",
                        questionId = questionId,
                        questionType = question.type ?: "NA",
                        stage = "poll_summary_api_error",
                        errorMessage = e.message ?: "NA"
                    )
                )

                // This is assigned directly rather than posted, which relies on viewModelScope
                // running on the main thread.
                failureData.value = Event2(
                    buildFailureAttributes(
                        entityId ?: "",
                        e.message,
                        "prinovex summary api exception",
                        questionId,
                        "",
                        isLive
                    )
                )
            }
        }
    }

    /**
     * Only APIError and FirebaseListenerError produce a failure report. Any other error object is
     * ignored.
     */
    internal fun handlePrinoVexError(entityId: String, error: Any?) {
        if (error is APIError) {
            failureData.postValue(
                Event2(
                    buildFailureAttributes(
                        entityId,
                        error.errorMsg,
                        "prinovex broke in live state",
                        error.qid,
                        error.type,
                        isLive
                    )
                )
            )
        } else if (error is FirebaseListenerError) {
            failureData.postValue(
                Event2(
                    buildFailureAttributes(
                        entityId,
                        error.errorMsg,
                        "Firebase onCancelled triggered",
                        error.qid,
                        "",
                        isLive
                    )
                )
            )
        }
    }

    /**
     * Converts seconds to milliseconds and emits one tick per millisecond from 0. For example, 30
     * seconds gives 30000 ticks, numbered 0 to 29999. The previous countdown is cleared first, so
     * only one runs at a time.
     */
    private fun startQuestionTimer(duration: Int) {
        val durationMillis = (duration * 1000).toLong()
        timerDuration.postValue(durationMillis)
        countdownDisposable.clear()
        countdownDisposable.add(
            Observable.interval(0L, 1L, TimeUnit.MILLISECONDS)
                .take(durationMillis)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tick ->
                    timerTick.value = Pair(durationMillis, tick.toInt())
                    // On the last tick the countdown stops, and the summary is fetched before the
                    // question reference is cleared.
                    if (tick == durationMillis - 1) {
                        countdownDisposable.clear()
                        fetchCurrentQuestionSummary()
                        updateQuestionTypeFlags()
                    }
                }
        )
    }

    /**
     * Does nothing without a current question or its id.
     */
    private fun fetchCurrentQuestionSummary() {
        val question = currentQuestion
        if (question != null) {
            val id = question.id
            if (id != null) {
                getEntityQuestionSummary(id, question)
            }
        }
    }

    /**
     * Clears any pending leaderboard timer and then publishes the show flag after the given number
     * of seconds.
     */
    private fun startLeaderboardTimer(seconds: Int, show: Boolean) {
        leaderboardDisposable.clear()
        leaderboardDisposable.add(
            Observable.timer(seconds.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    leaderboardVisibility.value = Event2(show)
                }
        )
    }

    /**
     * Ignored while submitLock is set or when the question is null. Type names are matched
     * case-insensitively. For mcq and mamcq, null is posted to the summary stream first, so old
     * selections are not reused as result options.
     */
    private fun showQuestion(question: Que?) {
        if (!submitLock && question != null) {
            currentQuestion = question
            val type = question.type

            if (type.equals("numerical", true) || question.type.equals("prinoVexNumerical", true)) {
                question.duration?.let { startQuestionTimer(it.toInt()) }
                numericalQuestionData.postValue(Event2(question))
                answerLocked = false
            } else if (question.type.equals("mcq", true) || question.type.equals("prinoVexMcq", true)) {
                mcqSummaryData?.postValue(Event2(null))
                question.duration?.let { startQuestionTimer(it.toInt()) }
                mcqQuestionData.postValue(Event2(question))
                answerLocked = false
            } else if (question.type.equals("mamcq", true) || question.type.equals("prinoVexMamcq", true)) {
                mamcqSummaryData?.postValue(Event2(null))
                question.duration?.let { startQuestionTimer(it.toInt()) }
                answerLocked = false
                mamcqQuestionData.postValue(Event2(question))
            } else if (question.type.equals("prinoVex", true)) {
                // Only yes/no polls are shown
                val firstIsYes = question.en?.options?.get(0)?.value?.equals("yes", true) == true
                if (firstIsYes) {
                    val secondIsNo = question.en?.options?.get(1)?.value?.equals("no", true) == true
                    if (secondIsNo) {
                        question.duration?.let { startQuestionTimer(it.toInt()) }
                        prinoVexQuestionData.postValue(Event2(question))
                    }
                }
            } else {
                // Unknown types are only logged, and currentQuestion keeps the question.
                FirebaseCrashlytics.getInstance()
                    .log("showQuestion: Question Type not matching " + question.type)
            }
        }
    }

    /**
     * During the go-live phase the question is parked and announced through ongoingQuestion on the
     * main dispatcher, in a scope not tied to the view model. Otherwise it is shown at once.
     */
    private fun showQuestionWhenLive(question: Que?) {
        val inGoLivePhase = userInGoLivePhase
        if (question != null) {
            if (inGoLivePhase) {
                pendingQuestion = question
                CoroutineScope(Dispatchers.Main).launch {
                    ongoingQuestion.value = Event2(OngoingQuestion(true, OngoingQuestion.Question(question)))
                }
            } else {
                showQuestion(question)
            }
        }
    }

    /**
     * The delay, in seconds, comes from the repository. Timers are added without clearing, so
     * several can be pending; the first to fire clears the rest, hides the poll and reports it
     * closed.
     */
    private fun startSummaryTimer(qType: String?) {
        val delay = questionsRepo.getSummaryDelay()
        summaryDisposable.add(
            Observable.timer(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    summaryDisposable.clear()
                    pollVisibility.postValue(false)
                    pollClosedRemoteData.postValue(Event2(true))
                }
        )
    }

    /**
     * Fills the network, theme and polling fields on the given object in place, then routes it by
     * stage. Stages not listed below, such as "poll_submit_api_success" and the error stages, go
     * to otherFunnelEvents.
     */
    private fun applyFunnelAttributes(attributes: PrinoVexFunnelAttributes) {
        // Theme code 0 maps to "light" and 1 to "dark". Any other code leaves the field empty.
        attributes.theme = when (AppPrefs.getTheme()) {
            0 -> "light"
            1 -> "dark"
            else -> ""
        }
        attributes.networkType = NetworkUtils.getNetworkType(context)
        attributes.network = NetworkUtils.getNetworkName(context)
        attributes.isVPN = NetworkUtils.isVpnConnected(context)
        attributes.isUserInGoLivePhase = userInGoLivePhase
        attributes.isPollManual = questionsRepo.isPollManual()
        attributes.pollingMethod = questionsRepo.getPollingMethod()

        when (attributes.stage) {
            "poll_submit_api_called" -> pollSubmitEvents.postValue(Event2(attributes))
            "poll_ui_rendered" -> pollUiEvents.postValue(Event2(attributes))
            "live_class_auto_polling_api_called" -> autoPollingEvents.postValue(Event2(attributes))
            "poll_summary_api_called" -> pollSummaryEvents.postValue(Event2(attributes))
            "video_player_poll_button_clicked" -> pollButtonClickedEvents.postValue(Event2(attributes))
            "poll_firebase_triggered" -> pollFirebaseEvents.postValue(Event2(attributes))
            "question_api_called" -> questionApiEvents.postValue(Event2(attributes))
            else -> otherFunnelEvents.postValue(Event2(attributes))
        }
    }

    /**
     * Cancels the countdown without fetching a summary and releases submitLock, so the next
     * question can be shown.
     */
    fun stopQuestionTimer() {
        countdownDisposable.clear()
        submitLock = false
    }

    fun clearPollState() {
        questionsRepo.clearPollState()
    }

    fun fetchLivePollingQuestionsFromDb(entityId: String) {
        viewModelScope.launch(crashlyticsExceptionHandler) {
            questionsRepo.fetchQuestionsFromDb(entityId)
        }
    }

    /**
     * Funnel events from the request go to logFunnelEvent, and errors go to handlePrinoVexError
     * with an empty entity id when none is set.
     */
    fun postMissedQuestion(missedQuestionRequest: MissedQuestionRequest) {
        questionsRepo.postMissedQuestion(
            missedQuestionRequest,
            { logFunnelEvent(it) },
            { handlePrinoVexError(entityId ?: "", it) }
        )
    }

    /**
     * Events are dropped entirely for recorded entities.
     */
    fun logFunnelEvent(attributes: PrinoVexFunnelAttributes) {
        if (isLive) {
            applyFunnelAttributes(attributes)
        }
    }

    fun getAnswerCount(): Int {
        return questionsRepo.getAnswerCount()
    }

    /**
     * A null isLive keeps the previous mode. A live entity registers listeners synchronously and
     * is flagged loaded at once. A recorded entity is fetched in a coroutine; failures there reach
     * recordedStateExceptionHandler, not this catch, which covers only the synchronous part.
     */
    fun getEntity(entityId: String, isLive: Boolean?) {
        this.entityId = entityId
        if (isLive != null) {
            this.isLive = isLive
        }
        try {
            if (this.isLive) {
                loadPrinoVex()
                isEntityLoaded.value = Event2(true)
            } else {
                viewModelScope.launch(recordedStateExceptionHandler) {
                    setCourseModuleResponse(
                        questionsRepo.getCourseModule(
                            entityId,
                            parentId = parentId,
                            parentType = parentType,
                            lessonId = lessonId
                        )
                    )
                    isEntityLoaded.value = Event2(true)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            failureData.value = Event2(
                buildFailureAttributes(entityId, e.message, "prinovex ques api error", "", "", this.isLive)
            )
            errorData.value = Event2(e)
        }
    }

    /**
     * Queues a one-time worker that needs a network connection and carries the entity and parent
     * ids. It asks for expedited work and falls back to normal work when out of quota. With
     * ExistingWorkPolicy.REPLACE under the work type's name, a new request replaces one already
     * queued.
     */
    fun scheduleSyncWork() {
        val entityId = entityId
        if (entityId != null) {
            val inputData = Data.Builder()
                .putString("moduleId", entityId)
                .putString("lessonId", lessonId)
                .putString("parentId", parentId)
                .putString("parentType", parentType)
                .build()
            val workType = WorkScheduler.WorkType.SYNC_LIVE_POLL
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(SyncLivePollingSubmittedAnswersWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag(workType.tag)
                .build()
            PollingWorkScheduler.enqueueWork(
                workRequest,
                context.applicationContext,
                workType.name,
                true,
                ExistingWorkPolicy.REPLACE
            )
        }
    }

    fun setSubmitLock(lock: Boolean) {
        submitLock = lock
    }

    fun setUserInGoLivePhase(inGoLivePhase: Boolean) {
        userInGoLivePhase = inGoLivePhase
    }

    /**
     * Handles the question inside viewModelScope rather than directly on the caller's thread.
     */
    fun onQuestionReceived(que: Que?) {
        viewModelScope.launch {
            showQuestionWhenLive(que)
        }
    }

    // Multiple choice: toggles the clicked option
    fun selectOption(clickedAnswer: Option) {
        // Matches the stored option by prompt. A checked stored option is replaced by an unchecked
        // copy of the clicked one; otherwise the clicked option is stored as passed. The list is
        // posted to mamcqSummaryData and written back to the question, where submitMamcqAnswer and
        // the summary step read it.
        if (!answerLocked) {
            val options = currentQuestion?.en?.options?.toMutableList()

            options?.forEachIndexed { index, _ ->
                if (options[index].prompt == clickedAnswer.prompt) {
                    if (options[index].isChecked) {
                        options[index] = clickedAnswer.copy(isChecked = false)
                    } else {
                        options[index] = clickedAnswer
                    }
                }
            }

            mamcqSummaryData?.postValue(Event2(options?.let { ResultUiState(it) }))

            currentQuestion?.en?.options = options
        } else {
            toastMessage.value = Event2(R.string.live_poll_already_submitted)
        }
    }

    // Single choice: selects the clicked option and clears the others
    fun selectSingleOption(clickedAnswer: Option) {
        // The clicked option is stored as passed, and every other option is unchecked and
        // disabled. The list is posted to mcqSummaryData and written back to the question for
        // submitMcqAnswer.
        if (!answerLocked) {
            val options = currentQuestion?.en?.options?.toMutableList()

            options?.forEachIndexed { index, _ ->
                if (options[index].prompt == clickedAnswer.prompt) {
                    options[index] = clickedAnswer
                } else {
                    options[index] = options[index].copy(isChecked = false, isDisabled = true)
                }
            }

            mcqSummaryData?.postValue(Event2(options?.let { ResultUiState(it) }))

            currentQuestion?.en?.options = options
        } else {
            toastMessage.value = Event2(R.string.live_poll_already_submitted)
        }
    }

    fun setCourseModuleResponse(courseModuleResponse: CourseModuleResponse?) {
        this.courseModuleResponse = courseModuleResponse
    }

    fun setAnswerLocked(locked: Boolean) {
        answerLocked = locked
    }

    /** Milliseconds a poll's result stays on screen before the summary is shown. */
    fun getDelayTime(): Long = TimeUnit.SECONDS.toMillis(questionsRepo.getSummaryDelay())

    /** Tells the server that [question] is on screen now (as the request for a missed question does). */
    fun onQuestionRendered(question: Que) {
        // Does nothing until getEntity has set an entity.
        val entityId = entityId ?: return
        postMissedQuestion(
            MissedQuestionRequest(
                entityId,
                question.id,
                parentId,
                parentType,
                lessonId,
                pollingMethod = questionsRepo.getPollingMethod()
            )
        )
    }

    fun setLeaderboardSuppressed(suppressed: Boolean) {
        leaderboardSuppressed = suppressed
    }

    /**
     * Posts Loading, then Success only when the response reports success and has data. Any other
     * response becomes an Error with a fixed message, and exceptions become an Error with the
     * exception.
     */
    fun getMissedPollQuestion(missedQuestionRequest: MissedQuestionRequest) {
        viewModelScope.launch {
            requestResult.value = Event2(RequestResult.Loading(""))
            try {
                val response = questionsRepo.getMissedQuestion(missedQuestionRequest)
                if (response != null && response.success && response.data != null) {
                    requestResult.value = Event2(RequestResult.Success(response.data!!))
                } else {
                    requestResult.value = Event2(RequestResult.Error(Throwable("API Error")))
                }
            } catch (e: Exception) {
                requestResult.value = Event2(RequestResult.Error(e))
            }
        }
    }

    /**
     * Shows the parked question, still subject to submitLock. It does nothing when no question was
     * parked.
     */
    fun retryCurrentQuestion() {
        showQuestion(pendingQuestion)
    }

    fun setOngoingQuestion(question: OngoingQuestion) {
        ongoingQuestion.value = Event2(question)
    }

    override fun onCleared() {
        super.onCleared()
        // All timers and repository listeners are released so no callback posts to this model
        // after it is cleared.
        compositeDisposable.clear()
        countdownDisposable.clear()
        summaryDisposable.clear()
        questionsRepo.removeListeners()
        leaderboardDisposable.clear()
    }

    @Synchronized
    fun submitAnswer(
        selectedButton: Int,
        answer: String? = null,
        mamacqAnswer: List<String> = emptyList()
    ) {
        isAnswered = true
        viewModelScope.launch(loggingExceptionHandler) {
            try {
                val question = currentQuestion ?: return@launch
                logFunnelEvent(
                    PrinoVexFunnelAttributes(
                        entityId = entityId ?: "NA",
                        questionId = question.id ?: "NA",
                        questionType = question.type ?: "NA",
                        stage = "poll_submit_api_called"
                    )
                )

                // The submitted answer is kept on the view model before the repository call.
                submittedAnswer = SubmittedAnswer(answer, selectedButton, mamacqAnswer)
                val isSubmitted = questionsRepo.submitAnswer(
                    question,
                    submittedAnswer,
                    parentId,
                    parentType,
                    lessonId,
                    entityId
                )
                // These events are posted whether or not submission succeeded.
                hideQuestionEvent.postValue(Event2(true))
                answerSubmittedEvent.postValue(Event2(true))
                interactionTrackedData.postValue(Event2(true))
                // Only a successful non-poll submission locks the answer and shows the toast.
                // Yes/no polls stay open for further taps.
                if (isSubmitted == true && !question.type.equals("prinoVex", true)) {
                    answerLocked = true
                    toastMessage.value = Event2(R.string.answer_submitted)
                }

                if (isSubmitted == true) {
                    logFunnelEvent(
                        PrinoVexFunnelAttributes(
                            entityId = entityId ?: "NA",
                            questionId = question.id ?: "NA",
                            questionType = question.type ?: "NA",
                            stage = "poll_submit_api_success"
                        )
                    )
                }
            } catch (e: Exception) {
                logFunnelEvent(
                    PrinoVexFunnelAttributes(
                        entityId = entityId ?: "NA",
                        questionId = currentQuestion?.id ?: "NA",
                        questionType = currentQuestion?.type ?: "NA",
                        stage = "poll_submit_api_error",
                        errorMessage = e.message ?: "NA"
                    )
                )
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Collects the prompts of all checked options in list order. When none is checked, nothing is
     * submitted.
     */
    fun submitMamcqAnswer(selectedButton: Int) {
        val selectedPrompts = ArrayList<String>()
        val options = currentQuestion?.en?.options
        if (options != null) {
            for (option in options) {
                if (option.isChecked) {
                    val prompt = option.prompt
                    if (prompt != null) {
                        selectedPrompts.add(prompt)
                    }
                }
            }
        }
        if (selectedPrompts.isNotEmpty()) {
            submitAnswer(selectedButton, mamacqAnswer = selectedPrompts.toList())
        }
    }

    /**
     * Submits only the first checked prompt. When none is checked, nothing is submitted.
     */
    fun submitMcqAnswer(selectedButton: Int) {
        val selectedPrompts = ArrayList<String>()
        val options = currentQuestion?.en?.options
        if (options != null) {
            for (option in options) {
                if (option.isChecked) {
                    val prompt = option.prompt
                    if (prompt != null) {
                        selectedPrompts.add(prompt)
                    }
                }
            }
        }
        if (selectedPrompts.isNotEmpty()) {
            submitAnswer(selectedButton, selectedPrompts[0])
        }
    }

    /**
     * Only emptiness is checked here; the text is passed on as entered.
     */
    fun submitNumericalAnswer(answer: String, selectedButton: Int) {
        if (answer.isNotEmpty()) {
            submitAnswer(selectedButton, answer)
        } else {
            numericalInputError.value = R.string.please_enter_answer
        }
    }

    /**
     * Looks up the question in the repository. A null result is ignored by showQuestion.
     */
    fun showQuestionById(questionId: Long?) {
        showQuestion(questionsRepo.getQuestion(questionId))
    }
}
