/*
 * Loads a mixed list of cards for a test or quiz from TestPromotionRepo and exposes it to the
 * screen, along with many single-purpose LiveData signals. The ViewModel also implements the
 * listener interfaces of the list's cards, so each tap lands here and becomes a LiveData value, a
 * repository call or an analytics event. Every load goes through fetchTestPromotionResponse, which
 * posts Loading, picks one of three repository calls and passes the result to handleSuccess.
 * handleSuccess refreshes the subtitle and attempt number before posting the list, then derives
 * the series id and DraroTo flags from it. Network work runs in viewModelScope, and the tooltip
 * timer is an Rx subscription that onCleared disposes.
 */
package app.promotions.adapter

import app.analytics.EventPropertiesBuilder
import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import app.analytics.events.MasterclassRemindMeClickedEvent
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analysis.ui.AttemptClickListener
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository
import app.repo.componentviewed.ComponentViewedRepo
import app.common.Event2
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import suggestions.GoalSuggestionAttr as ZalmeRenAttr
import app.zalmeren.ZalmeRenListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.extensions.SingleLiveEvent
import app.api2.MasterclassCallbacks
import app.repo.promotion.TestPromotionRepo
import app.testpass.TestPassActionListener
import app.testpopup.CtaClickListener
import testseries.PromotionLogger
import testseries.TestSeriesEventListener
import app.usecase.ZalmeRenEventUseCase

class TestPromotionViewModel(
    private val resources: Resources
) : ViewModel(),
        TestPassActionListener,
        MasterclassCallbacks,
        ZalmeRenListener,
        TestSeriesEventListener,
        AttemptClickListener,
        CtaClickListener {

    /**
     * Written only by fetchTestPromotionResponse and handleSuccess, in the order Loading, then
     * Success or Error, once per load call.
     */
    val listResult = MutableLiveData<RequestResult<Any>>()
    private val promotionRepo = TestPromotionRepo(resources)
    private val promotionLogger = PromotionLogger(PROMOTION_LOG_TAG)
    private val lessonResult = MutableLiveData<RequestResult<Lesson>>()
    private val mcRepo = AllMasterclassSeriesRepo()
    private val subtitle = MutableLiveData<String>()
    val _subtitleLive: MutableLiveData<String>
        get() = subtitle
    /**
     * Stays 1 until the first successful load, then holds the repository's value from the latest
     * load.
     */
    var attemptNumber: Int = 1
        private set
    val whatsappTextLive = MutableLiveData<WhatsappTextTriple?>(null)
    private val visibleLive = MutableLiveData(false)
    private val whatsappRepoLazy = lazy { WeldeZoRepository() }
    val testPassNoticeForResult = SingleLiveEvent<TestPassNoticeItem>()
    val testPassNoticeForReattempt = SingleLiveEvent<TestPassNoticeItem>()
    val entityDetailsResult = MutableLiveData<RequestResult<Any>>()
    private val isReminderSet = MutableLiveData<Boolean>()
    private val popupBehaviour = MutableLiveData<Boolean>()
    private var mcToolTipTimer = MutableLiveData<Event2<Boolean>>()
    private var toolTipTimerDisposable: Disposable? = null

    val reminderPopup: MutableLiveData<Boolean>
        get() = popupBehaviour

    val _timerLive: MutableLiveData<Event2<Boolean>>
        get() = mcToolTipTimer

    private val _zalmeRenON = MutableLiveData<ZalmeRenEventAttributes>()
    private val _zalmeRenClick = MutableLiveData<ZalmeRenClickedEventAttributes>()
    private val zalmeRenUseCase = ZalmeRenEventUseCase(ComponentViewedRepo())
    val _changeTabLive = MutableLiveData<Int?>(null)
    private val _reattemptPopupInfo = MutableLiveData<DataForReattemptingTest?>(null)

    val reattemptPopupInfo: MutableLiveData<DataForReattemptingTest?>
        get() = _reattemptPopupInfo

    val _zalmeRenViewed: MutableLiveData<ZalmeRenEventAttributes>
        get() = _zalmeRenON
    val _zalmeRenClicked: MutableLiveData<ZalmeRenClickedEventAttributes>
        get() = _zalmeRenClick

    /**
     * The WhatsApp repository is created only on first use, which happens when updateWeldeZo
     * runs.
     */
    private val weldeZoRepo by whatsappRepoLazy
    val lessonResultLive: LiveData<RequestResult<Lesson>>
        get() = lessonResult

    val reminderSetLive: MutableLiveData<Boolean>
        get() = isReminderSet

    /**
     * Computed on every read by calling the repository; this getter returns the repository's
     * getGoalId() value, and goalSubtitle below returns getGoalTitle().
     */
    val goalTitle: String
        get() = promotionRepo.getGoalId()

    val goalSubtitle: String
        get() = promotionRepo.getGoalTitle()

    /**
     * Maps a test id to its goal; a null result is turned into an empty string by the caller
     * before any request is made.
     */
    private suspend fun getGoalId(testIdForSeries: String): String? {
        return promotionRepo.getGoalId(testIdForSeries)
    }

    /**
     * The subtitle and attemptNumber are set before listResult is assigned, so observers of the
     * list that read them during dispatch already see the new values.
     */
    private fun handleSuccess(resultList: List<Any>) {
        updateSubtitle()
        attemptNumber = promotionRepo.getAttemptNumber()
        listResult.value = RequestResult.Success(resultList)
        // The lessons row's series opens from its "view all" header; the mini analysis counts as
        // viewed once it is in the list.
        resultList.filterIsInstance<LessonsModel.Data>().firstOrNull()?.lessons?.firstOrNull()?.mcSeriesId
            ?.let { masterclassSeriesId.value = it }
        // Set only to true, never reset here, so it stays true for the life of the ViewModel once
        // any load contains a DraroToResponse.
        if (resultList.any { it is DraroToResponse }) draroToViewed.value = true
    }

    private val reattemptClicked = MutableLiveData<Boolean?>(null)
    private val draroToViewed = MutableLiveData<Boolean>()
    private val showTestSeriesDetails = MutableLiveData<Event2<Boolean>>()
    private val masterclassSeriesId = MutableLiveData<String>()
    private val loadNextPage = MutableLiveData<Int?>(null)
    private val liveTestSharePopup = MutableLiveData<Event2<Boolean>>()

    /**
     * Read-only views of the private signals below, so only this class can write them.
     */
    fun getReattemptClicked(): LiveData<Boolean?> = reattemptClicked
    fun getDraroToViewed(): LiveData<Boolean> = draroToViewed
    fun getShowTestSeriesDetails(): LiveData<Event2<Boolean>> = showTestSeriesDetails
    fun getMasterclassSeriesId(): LiveData<String> = masterclassSeriesId
    fun getLoadNextPage(): LiveData<Int?> = loadNextPage
    fun getLiveTestSharePopup(): LiveData<Event2<Boolean>> = liveTestSharePopup

    /** A quiz's result card was tapped: the screen opens the quiz's question reattempt. */
    fun onLessonSelectedQuiz() {
        // Only ever set to true here; the initial null means no click has happened yet.
        reattemptClicked.value = true
    }

    /** Asks the screen for the given page of the lessons. */
    fun loadNextPage(page: Int) {
        // The page number is handed to the screen as is, for example 2 is posted as 2; no load is
        // started here.
        loadNextPage.value = page
    }

    /** Offers the live test/quiz share popup (the screen checks it was not offered before). */
    fun showLiveTestSharePopup() {
        liveTestSharePopup.value = Event2(true)
    }

    /**
     * Loads the screen's list for a test or quiz. The full analysis goes to paid users, the page is
     * the lessons' offset, and the recommended variant is loaded after a completed quiz attempt.
     * [isPagination] only tells that [pageSize] is a later page; the whole list is reloaded.
     */
    fun loadTestPromotion(
        testId: String, isFullAnalysis: Boolean, endTime: Date, type: String, courseId: String,
        isLiveModule: Boolean, isFromQuizAttemptCompleted: Boolean, pageSize: Int, isPagination: Boolean,
        isFromQuizAttempt: Boolean
    ) = fetchTestPromotionResponse(
        testId, isLiveModule, endTime, type, courseId, isFullAnalysis, isFromQuizAttemptCompleted,
        offset = pageSize, isUserCurrentlyPaid = isFullAnalysis, hasOptedWatch = isFromQuizAttempt
    )

    /** As [loadTestPromotion], for a scholarship test (with its merit list when it is over). */
    fun loadScholarshipTestPromotion(
        testId: String, isFullAnalysis: Boolean, endTime: Date, type: String, courseId: String,
        isLiveModule: Boolean, isFromQuizAttemptCompleted: Boolean, isScholarshipTest: Boolean,
        scholarshipId: String, pageSize: Int, isPagination: Boolean, isFromQuizAttempt: Boolean
    ) = fetchTestPromotionResponse(
        testId, isLiveModule, endTime, type, courseId, isFullAnalysis, isFromQuizAttemptCompleted,
        isScholarshipTest, scholarshipId, pageSize, isFullAnalysis, isFromQuizAttempt
    )

    override fun onTestSeriesEvent(event: Any, position: Int, context: Context) {
        // Events of any type other than TestSeries are ignored, with nothing logged or posted.
        if (event is TestSeries) {
            promotionLogger.logTestSeriesEvent(event, position, context)
            showTestSeriesDetails.value = Event2(true)
        }
    }

    fun fetchTestPromotionResponse(
        testId: String,
        isTestLive: Boolean,
        endTime: Date,
        type: String,
        courseId: String,
        isPurchased: Boolean,
        isRecommendedTest: Boolean,
        isScholarshipContest: Boolean = false,
        scholarshipId: String = "",
        offset: Int,
        isUserCurrentlyPaid: Boolean = false,
        hasOptedWatch: Boolean
    ) {
        viewModelScope.launch {
            try {
                // The goal lookup runs before Loading is posted, so an exception here skips
                // Loading and goes straight to Error.
                val currentGoalId = getGoalId(testId) ?: ""
                listResult.value = RequestResult.Loading("")
                // Recommended tests, regular tests and scholarship tests each load from a different source
                val recommendations = when {
                    // Branch order matters: a recommended test takes this path even when
                    // isScholarshipContest is true, and scholarshipId is used only in the last
                    // branch.
                    isRecommendedTest ->
                        promotionRepo.getTestPromotionData(
                            testId, isTestLive, endTime, type, courseId,
                            isPurchased, currentGoalId, offset, isUserCurrentlyPaid, hasOptedWatch
                        )
                    !isScholarshipContest ->
                        promotionRepo.getTestPromotionDataWithoutRecommendation(
                            testId, isTestLive, endTime, type, courseId,
                            isPurchased, currentGoalId, offset, isUserCurrentlyPaid, hasOptedWatch
                        )
                    else ->
                        promotionRepo.getTestPromotionDataForScholarshipTest(
                            testId, isTestLive, endTime, type, courseId,
                            isPurchased, scholarshipId, currentGoalId, offset, isUserCurrentlyPaid, hasOptedWatch
                        )
                }
                handleSuccess(recommendations)
            } catch (e: Throwable) {
                // Any Throwable from the goal lookup, the repository call or handleSuccess ends
                // the load as Error, leaving the previous list replaced.
                listResult.value = RequestResult.Error(e)
            }
        }
    }

    fun refreshRepo() {
        // Only clears the repository's cache; the next fetchTestPromotionResponse call is what
        // loads fresh data.
        promotionRepo.resetCachedData()
    }

    /**
     * A lesson tap flips its reminder through the same request as toggleReminderFor.
     */
    override fun onLessonSelected(item: Lesson) = toggleReminderFor(item)

    fun updateSubtitle() {
        // Reads the repository's getTargetId() at call time, so it reflects whatever the last load
        // stored there.
        subtitle.value = promotionRepo.getTargetId()
    }

    /**
     * Does nothing on this screen.
     */
    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {}

    override fun onGlobalPassNoticeClicked(testPassNoticeItem: TestPassNoticeItem) {
        testPassNoticeForResult.value = testPassNoticeItem
    }

    /**
     * Same Loading, then Success or Error pattern as the list load, but on its own LiveData, so
     * the two loads do not overwrite each other's state.
     */
    fun fetchEntityDetails(courseId: String, moduleId: String, projection: String) {
        viewModelScope.launch {
            try {
                entityDetailsResult.value = RequestResult.Loading("")
                val entity = promotionRepo.getCourseModuleEntity(courseId, moduleId, projection)
                entityDetailsResult.value = RequestResult.Success(entity)
            } catch (e: Exception) {
                entityDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun updateWeldeZo(optIn: Boolean) {
        viewModelScope.launch {
            // Runs in its own coroutine and reports no result or failure to the screen.
            weldeZoRepo.updateWeldeZo(optIn)
        }
    }

    override fun onZalmeRenViewed(zalmeRenClickListenerAttributes: ZalmeRenAttr) {
        viewModelScope.launch {
            // Target ids are fetched again for every event; for ids a and b, hasTargets is true
            // and idsString is "a, b" (joinToString's default separator), while an empty list
            // gives false and "".
            val targetIds = promotionRepo.getTargetIds()
            val hasTargets = targetIds.isNotEmpty()
            val idsString = targetIds.joinToString()
            _zalmeRenViewed.value = ZalmeRenEventAttributes(
                screen = zalmeRenClickListenerAttributes.source, isPaid = hasTargets, purchasedGoals = idsString,
                goalId = zalmeRenClickListenerAttributes.goalId, goalName = zalmeRenClickListenerAttributes.goalName
            )
            // The viewed goal is passed as eventType, while the click handler below passes the
            // same field as goalId; the use case tells the two events apart this way.
            zalmeRenUseCase.invoke(
                zalmeRenClickListenerAttributes.source, hasTargets, idsString,
                eventType = zalmeRenClickListenerAttributes.goalId
            )
        }
    }

    override fun onZalmeRenClicked(zalmeRenClickListenerAttributes: ZalmeRenAttr) {
        viewModelScope.launch {
            val targetIds = promotionRepo.getTargetIds()
            val hasTargets = targetIds.isNotEmpty()
            val idsString = targetIds.joinToString()
            // The clicked-event attributes are built positionally, with source, goal id and name
            // first, then the paid flag and the id string.
            _zalmeRenClicked.value = ZalmeRenClickedEventAttributes(
                zalmeRenClickListenerAttributes.source, zalmeRenClickListenerAttributes.goalId,
                zalmeRenClickListenerAttributes.goalName, hasTargets, idsString
            )
            zalmeRenUseCase.invoke(
                zalmeRenClickListenerAttributes.source, hasTargets, idsString,
                goalId = zalmeRenClickListenerAttributes.goalId
            )
        }
    }

    fun trackLessonUpdated(context: Context, updatedLesson: Lesson) {
        // The event is built from the lesson as it is now, so callers should pass the lesson after
        // its reminderFlag was updated to record the new status.
        val eventBuilder = buildAnalyticsEvent(updatedLesson)
        AnalyticsTracker.track(MasterclassRemindMeClickedEvent(eventBuilder), context)
    }

    private fun buildAnalyticsEvent(lesson: Lesson): EventPropertiesBuilder {
        val builder = EventPropertiesBuilder()
        // Each missing id or name is recorded as "NA" rather than left out.
        builder.setSeriesId(lesson.mcSeriesId ?: NA)
        builder.setSeriesName(lesson.mcSeriesName ?: NA)
        builder.setLessonId(lesson._id ?: NA)
        builder.setLessonName(lesson.properties.name ?: NA)
        builder.setSource(PASS_SOURCE)
        builder.setReminderStatus(if (lesson.reminderFlag) REMINDER_SET else REMINDER_RESET)

        val targets = lesson.properties.targets
        // Only the first target is used, and only when it has a non-empty title; otherwise no
        // target title is set at all.
        if (!targets.isNullOrEmpty() && !targets[0].title.isNullOrEmpty()) {
            builder.setTargetTitle(targets[0].title!!)
        }
        return builder
    }

    fun toggleReminderFor(item: Lesson) {
        viewModelScope.launch {
            // postValue delivers on the main thread later, so observers may see only the last of
            // several quick posts.
            lessonResult.postValue(RequestResult.Loading(null))
            val json = BodyUtils.buildRemindMeParams(item._id, item.mcSeriesId)
            val body = BodyUtils.createJsonRequestBody(json)
            try {
                val response = mcRepo.postRemindMe(body)
                // The passed lesson is mutated in place: a null or unsuccessful response sets its
                // flag to false, whatever it was before, and the same instance is then posted as
                // Success.
                item.reminderFlag = if (response != null && response.success) response.details.reminderFlag else false
                lessonResult.postValue(RequestResult.Success(item))
            } catch (e: Exception) {
                lessonResult.postValue(RequestResult.Error(e))
            }
        }
    }

    fun setReportCardReminder(
        testId: String,
        flag: Boolean,
        assetName: String,
        measureParticipation: Boolean,
        isTerminalOrPlaceVideoEnend: Boolean
    ) {
        viewModelScope.launch {
            // Uses the same remind-me endpoint as lessons, but with a test-result payload asking
            // to set the reminder.
            val json = BodyUtils.buildTestResultPayload(testId, "set")
            val body = BodyUtils.createJsonRequestBody(json)
            try {
                val response = mcRepo.postRemindMe(body)
                // Only a successful response has an effect; a failed or null response posts
                // nothing and does not touch WeldeZo.
                if (response?.success == true) {
                    whatsappTextLive.postValue(
                        WhatsappTextTriple(
                            flag,
                            assetName,
                            measureParticipation
                        )
                    )
                    // updateWeldeZo starts a second coroutine, so the opt-in request runs after
                    // this one has finished posting the text.
                    if (!isTerminalOrPlaceVideoEnend) updateWeldeZo(true)
                }
            } catch (e: Exception) {
                // Failures are only printed; the screen receives no Loading or Error state for
                // this request.
                e.printStackTrace()
            }
        }
    }

    fun showReminderToast() { popupBehaviour.value = true }
    fun showReminderSetToast() { isReminderSet.value = true }

    // Fires the tooltip event once, 5.5 seconds after the call
    fun startTimer() {
        // The subscription is kept and disposed when the ViewModel is cleared; a new call
        // replaces any pending timer.
        toolTipTimerDisposable?.dispose()
        toolTipTimerDisposable = Observable.timer(5500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mcToolTipTimer.value = Event2(true) }
    }

    override fun onCleared() {
        // Stops a pending tooltip timer so it cannot post to mcToolTipTimer after the ViewModel is
        // gone.
        toolTipTimerDisposable?.dispose()
        super.onCleared()
    }

    override fun onAttemptSelected(position: Int, forScreen: String, context: Context) {
        // Only the position is used; the screen reacts by switching to that tab.
        _changeTabLive.value = position
    }

    override fun onCtaClicked(
        testName: String,
        testId: String,
        program: Boolean,
        versionNumber: Int,
        tabPosition: Int,
        shouldShow: Boolean,
        caseNumber: PreventStartTestPopupData?,
        metaDataUrn: Boolean,
        blockKey: Boolean,
        pdfID: String
    ) {
        // The popup data is stored rather than sent once, so it stays available until
        // clearReattemptInfo resets it; the source is always SOURCE_SECTION.
        _reattemptPopupInfo.value = DataForReattemptingTest(
            testName, testId, program, versionNumber, tabPosition,
            shouldShow, caseNumber, metaDataUrn, blockKey, SOURCE_SECTION
        )
    }

    override fun onTestPassNoticeClicked(testPassNoticeItem: TestPassNoticeItem) {
        // Notices from this path go to a separate signal from onGlobalPassNoticeClicked, so the
        // screen can handle reattempt and result notices differently.
        testPassNoticeForReattempt.value = testPassNoticeItem
    }

    fun clearReattemptInfo() {
        // Resets to the initial null, so a new observer is not handed the old popup data again.
        _reattemptPopupInfo.value = null
    }

    companion object {
        /**
         * Tag under which PromotionLogger records test series events.
         */
        private const val PROMOTION_LOG_TAG = "LiveTestPromotions"
        /**
         * Fallback text for analytics fields whose lesson value is null.
         */
        private const val NA = "NA"
        private const val PASS_SOURCE = "Acme Pass"
        private const val REMINDER_SET = "Reminder set"
        private const val REMINDER_RESET = "Reminder reset"
        private const val SOURCE_SECTION = "TestPromotionScreen"
    }
}
