/*
 * Loads the questions of a test for a second attempt and hands them, plus the drawer, filter and
 * feedback state, to the screen as LiveData. Loads run in viewModelScope coroutines through
 * ReAttemptRepository and post Loading, then Success or Error, as RequestResult values. Navigator
 * items, applied filters, bookmarks and test details are kept in the repository. Each drawer
 * action copies the list the repository returns into LiveData. Filter checkboxes change only a
 * local staged list until apply. Feedback goes through BrisaZoRepository on RxJava, working on the
 * io scheduler and delivering on the main thread.
 */
package reattempt.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.SolutionCardState
import app.analytics.SolutionPageState

import com.dornerio.tbapp.analytics.AnalyticsTracker3
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.tests.questionReAttempt.QuestionReAttemptData
import com.dornerio.tbapp.models.tests.questionReAttempt.QuestionReAttemptQuestionItem
import com.dornerio.tbapp.models.tests.questionReAttempt.ReAttemptTestEventDetails
import com.dornerio.tbapp.models.tests.questionReAttempt.SolutionLikeDislikedItem
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ReAttemptRepository
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository

import api2.VaultApi

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.launch

class ReAttemptQuestionsSharedViewModel : ViewModel() {
    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading = _showLoading
    private val analyticsTracker = AnalyticsTracker3(false)
    private var vaultApi = VaultApi(false)


    // Observable state for dialog visibility
    private val _isDialogVisible = MutableLiveData<Boolean>()
    val isDialogVisible: MutableLiveData<Boolean> get() = _isDialogVisible

    private val reAttemptQuestionsRepository = ReAttemptRepository()
    private val _getAllQuestionsListResult = MutableLiveData<RequestResult<Any>>()
    val allQuestionsListResult = _getAllQuestionsListResult
    private val _filteredQuestionData = MutableLiveData<QuestionReAttemptData>()
    val filteredQuestionData = _filteredQuestionData

    private val _enableNavigator = MutableLiveData<Boolean>()
    val enableNavigator: MutableLiveData<Boolean> get() = _enableNavigator
    private val _onPageSelect = MutableLiveData<Int>()
    val onPageSelect: MutableLiveData<Int> get() = _onPageSelect
    /**
     * Starts true and changes only through setInitialized, which also posts the same flag to
     * enableNavigator.
     */
    var isInitialized = true
        private set

    // Live mode: the questions of a test that is still live are shown to be answered again.
    private val _liveMode = MutableLiveData<Boolean>()
    fun getLiveModeLiveData(): LiveData<Boolean> = _liveMode
    /**
     * Before getAllTestQuestions has set _liveMode, its value is null, which counts as not live.
     */
    fun isInLiveMode(): Boolean = _liveMode.value == true
    /**
     * Hands out the same holder as onPageSelect, so a value set through one is seen through the
     * other.
     */
    fun getCurrentIndexLiveData(): LiveData<Int> = _onPageSelect
    fun getSolutionLikeDislikeLiveData(): LiveData<SolutionLikeDislikedItem> = solutionLikeDisLikedItem

    /** The loaded test's details that the question pages are rendered with. */
    fun getRenderParams(): ReAttemptTestEventDetails = reAttemptQuestionsRepository.getTestDetailsForEvent()

    // Nav drawer ----
    val solutionLikeDisLikedItem = MutableLiveData<SolutionLikeDislikedItem>()
    private val _onSolutionSpeedGuageClick = MutableLiveData<SpeedDetailsDialogParams>()
    val onSolutionSpeedGuageClick get() = _onSolutionSpeedGuageClick

    /**
     * The parameters are built by the repository and set with .value, so this must run on the main
     * thread. Any exception is swallowed and the speed dialog LiveData keeps its previous value.
     */
    fun postSpeedDialogParams(
        question: Question,
        answer: Answer,
        quesNum: String,
    ) {
        try {
            _onSolutionSpeedGuageClick.value = reAttemptQuestionsRepository.postSpeedDialogParams(
                question,
                answer,
                quesNum,
            )
        } catch (e: Exception) {
        }
    }

    private val _qpListOfQuestionItems = MutableLiveData<List<Any>>()
    val qpListOfQuestionItems = _qpListOfQuestionItems
    private val _selectedQuestionUId = MutableLiveData<String>()
    private val _qpFilterOptions = MutableLiveData<List<Any>>()
    val qpFilterOptions: MutableLiveData<List<Any>> get() = _qpFilterOptions
    private val _isQuestionPaperFilterLoading = MutableLiveData<Boolean>()
    val isQuestionPaperFilterLoading = _isQuestionPaperFilterLoading
    /**
     * Filter names ticked in the sheet are staged here and reach the repository only in
     * onApplyFiltersClicked, so ticking boxes changes no applied filter by itself.
     */
    private val _localSelectedFilters = mutableListOf<String>()
    private val _qpDrawerQuestionData = MutableLiveData<QuestionReAttemptData>()
    val qpDrawerQuestionData = _qpDrawerQuestionData
    private val _getReAttemptQuestionsListResult = MutableLiveData<RequestResult<Any>>()
    val reAttemptQuestionsListResult = _getReAttemptQuestionsListResult

    // --- Feedback LiveData ---
    private val _isLikeTestFeatureEnabled = MutableLiveData<Boolean>()
    val isLikeTestFeatureEnabled = _isLikeTestFeatureEnabled

    fun refreshLikeEnabled() {
        // Read once per call: the LiveData does not follow later repository changes until this
        // runs again.
        _isLikeTestFeatureEnabled.value = reAttemptQuestionsRepository.getLikeFeatureEnabled()
    }


    // ----- Events --------
    private val questionTimeStatsEventLiveData = MutableLiveData<SolutionCardState>()
    /**
     * Posts only for a position in 0 until the list size. With 10 questions, positions 0 to 9 post
     * and -1 or 10 do nothing. The item at that position is cast to QuestionReAttemptQuestionItem,
     * and a ClassCastException from that cast is not caught here.
     */
    fun postLikeEvent(
        questionReAttemptData: QuestionReAttemptData,
        currentResumePosition: Int,
        selectedLang: String,
        setStartTimestamp: Long,
    ) {
        questionReAttemptData.run {
            val position = currentResumePosition
            val totalCount = questionsList.size

            if (position > -1 && position < totalCount) {
                val testData = reAttemptQuestionsRepository.getTestDetailsForEvent()

                (questionsList[position] as QuestionReAttemptQuestionItem).run {
                    // Maps event fields as follows: the language goes in ctaText, the student's
                    // status goes in title (empty when null), the start timestamp goes in
                    // createdAt and the student's answer time goes in expiresAt as a Long. active
                    // takes isFree and free takes isLive.
                    questionTimeStatsEventLiveData.value = SolutionCardState().apply {
                        ctaText = selectedLang
                        description = testData.target
                        title = response.studentResStatus.orEmpty()
                        subtitle = testData.testName
                        imageUrl = testData.type
                        tag = testData.testId

                        createdAt = setStartTimestamp
                        expiresAt = response.studentResponse.time.toLong()
                        subject = "Test"
                        active = testData.isFree

                        free = testData.isLive
                        buttonLabel = questionId
                        // The label is needed because, inside apply, a bare sectionName would be
                        // SolutionCardState's own field rather than the question item's.
                        sectionName = this@run.sectionName
                        ctaUrl = "Test Solutions"
                    }
                }
            }
        }
    }
    val likeEvent get() = questionTimeStatsEventLiveData

    val selectedQuestionUId get() = _selectedQuestionUId
    private val solutionQuestionStatsELiveData = MutableLiveData<SolutionPageState>()
    /**
     * Uses the same bounds check and cast as postLikeEvent but fills a SolutionPageState. elapsed
     * carries the student's time and startTime carries the question's average time from its stats.
     */
    fun postDislikeEvent(
        questionReAttemptData: QuestionReAttemptData,
        currentResumePosition: Int,
        selectedLang: String,
    ) {
        questionReAttemptData.run {
            val position = currentResumePosition
            val totalCount = questionsList.size

            if (position > -1 && position < totalCount) {
                val testData = reAttemptQuestionsRepository.getTestDetailsForEvent()

                (questionsList[position] as QuestionReAttemptQuestionItem).run {
                    solutionQuestionStatsELiveData.value = SolutionPageState().apply {
                        explanation = selectedLang
                        subject = testData.testId
                        chapter = testData.testName
                        grade = testData.target
                        topic = testData.type
                        category = "Test"
                        sectionName = this@run.sectionName

                        elapsed = response.studentResponse.time.toLong()
                        startTime = response.stats.averageTime.toLong()
                        // The label picks the question item's id, since SolutionPageState has a
                        // questionId of its own.
                        questionId = this@run.questionId
                        answer = response.studentResStatus.orEmpty()
                        screenTitle = "Test Solutions"
                    }
                }
            }
        }
    }
    val dislikeEvent get() = solutionQuestionStatsELiveData

    /**
     * Sets synchronously, so it must be called on the main thread. Observers reach it through
     * solutionLikeDisLikedItem or getSolutionLikeDislikeLiveData, which are the same object.
     */
    fun postLikeDislike(questionId: Int, solutionLikeDislikeStatus: Int) {
        solutionLikeDisLikedItem.value =
            SolutionLikeDislikedItem(questionId, solutionLikeDislikeStatus)
    }

    fun setInitialized(flag: Boolean, mode: Int) {
        isInitialized = flag
        // postValue lets this be called off the main thread. isInitialized changes at once, while
        // enableNavigator observers get the flag later on the main thread.
        _enableNavigator.postValue(flag)
    }

    // Posted once the questions have arrived, so the screen can point out saving (bookmarking) a question.
    private val _savedTooltipEvent = MutableLiveData<Boolean>()
    val savedTooltipEvent: LiveData<Boolean> get() = _savedTooltipEvent

    fun onQuestionsFetched() {
        // LiveData notifies observers on every set, so calling this again delivers true again even
        // though the value is unchanged.
        _savedTooltipEvent.value = true
    }

    fun showDialog() {
        _isDialogVisible.value = true
    }

    // The option the student picks on the current page (its number as text), and the pick kept per page.
    val selectedOption = MutableLiveData<String>()
    /**
     * Keyed by page index. A later pick for the same page replaces the earlier one.
     */
    private val selectedOptionByPage = mutableMapOf<Int, Int>()

    fun onOptionSelected(option: Int, index: Int) {
        // Only the map is updated here; selectedOption is not set by this call.
        selectedOptionByPage[index] = option
    }

    // Whether the student has hidden the solution, kept per page.
    private val solutionHiddenByPage = mutableMapOf<Int, Boolean>()

    /**
     * Stores the latest state per page index, replacing any earlier value for that page.
     */
    fun onSolutionToggled(isHidden: Boolean, index: Int) {
        solutionHiddenByPage[index] = isHidden
    }


    // Preference management -----

    fun setPreference(flag: Boolean) {
        reAttemptQuestionsRepository.setPreference(flag)
    }


    fun selectQuestion(questionId: String) {
        _selectedQuestionUId.value = questionId
    }

    // ASM tests show a fixed notice in the drawer instead of each question's text.
    fun shouldHideQuestionContent(): Boolean = reAttemptQuestionsRepository.isAsmTest()

    /*
    * Like/Dislike feedback submission
    * */
    private val _likeDislikeFeedbackResponse = MutableLiveData<String>()
    val likeDislikeFeedbackResponse get() = _likeDislikeFeedbackResponse
    fun submitLikeDislikeFeedback(
        questionId: String,
        state: String,
        selectedLang: String,
    ) {
        viewModelScope.launch {
            try {
                // _likeDislikeFeedbackResponse gets the state string only after this call returns
                // without throwing. On an exception, only the stack trace is printed.
                reAttemptQuestionsRepository.submitLikeDislike(
                    questionId,
                    state,
                    selectedLang,
                )
                _likeDislikeFeedbackResponse.value = state
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
    Sidebar Navigation Logic ----
     */

    // Called when the bookmark state is updated
    fun onBookmarkedQuestionsUpdated(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent) {
        // The repository returns the whole updated drawer list, which replaces the previous list
        // rather than merging into it.
        val updatedItems =
            reAttemptQuestionsRepository.updateBookmarkedQuestions(savedQuestionBookmarkUnbookmarkEvent)
        _qpListOfQuestionItems.value = updatedItems
    }

    // Called when a section item is selected
    fun onSelectedSectionItemChanged(
        testSolutionNavDrawerSectionItem: TestSolutionNavDrawerSectionItem,
        isSelected: Boolean,
    ) {
        // The selection change is applied in the repository, and the full list it returns replaces
        // the drawer list.
        val newItems =
            reAttemptQuestionsRepository.onItemSelected(testSolutionNavDrawerSectionItem, isSelected)
        _qpListOfQuestionItems.value = newItems
    }

    // Load filter options
    fun loadQuestionPaperFilterOptions() {
        // Filter options are published first. The staged list is then rebuilt from the
        // repository's saved selection, keeping only String entries, so any unapplied ticks are
        // dropped whenever this runs.
        val filters = reAttemptQuestionsRepository.getQuestionPaperFilterOptions()
        _qpFilterOptions.value = filters
        // Initialize local selected filters from repository
        _localSelectedFilters.clear()
        reAttemptQuestionsRepository.getSelectedFilters().filterIsInstance<String>()
            .let { savedFilters ->
                _localSelectedFilters.addAll(savedFilters)
            }
    }

    // The status filter sheet's "only overtime" switch; it takes effect with the other filters on apply.
    private val _toggleState = MutableLiveData<Boolean>()
    fun getToggleStateLiveData(): LiveData<Boolean> = _toggleState

    fun initToggleState() {
        // Copies the repository flag into the LiveData so the switch starts at the value last set.
        _toggleState.value = reAttemptQuestionsRepository.onlyOvertime
    }

    fun setToggleState(flag: Boolean) {
        // Writes both the LiveData and the repository flag, so the repository already holds the
        // switch value when filters are applied.
        _toggleState.value = flag
        reAttemptQuestionsRepository.onlyOvertime = flag
    }

    /** The switch is hidden when no question of the test was answered over time. */
    fun isToggleHidden(): Boolean = !reAttemptQuestionsRepository.hasOvertimeQuestions()

    // Whether a question paper filter is in force, for the screen's filter icon.
    private val _filterAppliedState = MutableLiveData<Boolean>()
    val filterAppliedState: LiveData<Boolean> get() = _filterAppliedState

    /**
     * Answers from the repository's current filters, not from the staged list.
     */
    fun checkIfFilterIsEnabled(): Boolean {
        return reAttemptQuestionsRepository.isFilterApplied()
    }

    fun updateQuestionPaperSelectedFilter(attemptStatusFilterItem: AttemptStatusFilterItem, isChecked: Boolean) {
        if (isChecked) {
            // The contains checks keep each name at most once. Unticking a name that is not staged
            // does nothing.
            if (!_localSelectedFilters.contains(attemptStatusFilterItem.filterName)) {
                _localSelectedFilters.add(attemptStatusFilterItem.filterName)
            }
        } else {
            if (_localSelectedFilters.contains(attemptStatusFilterItem.filterName)) {
                _localSelectedFilters.remove(attemptStatusFilterItem.filterName)
            }
        }
    }

    /**
     * Order matters here. The repository selection is cleared, then the staged names are applied.
     * The filter icon and loading flag are then read back before the fetch starts, so both update
     * before the new data arrives.
     */
    fun onApplyFiltersClicked() {
        // Clear existing filters first
        reAttemptQuestionsRepository.getSelectedFilters().clear()

        // Apply new filters
        reAttemptQuestionsRepository.applyFilters(_localSelectedFilters)
        _filterAppliedState.value = checkIfFilterIsEnabled()
        _isQuestionPaperFilterLoading.value =
            reAttemptQuestionsRepository.isQuestionPaperFilterLoading()

        // Fetch new question paper data with filters
        viewModelScope.launch {
            try {
                val updatedQuestionData = reAttemptQuestionsRepository.fetchQuestionPaperData()
                // A null result leaves the drawer showing its previous data. An exception keeps
                // the previous data too, and the loading flag set above is reset.
                updatedQuestionData?.let {
                    _qpDrawerQuestionData.value = it
                }
                // After a fetch, the loading flag is read back from the repository rather than set
                // to false.
                _isQuestionPaperFilterLoading.value = reAttemptQuestionsRepository.isQuestionPaperFilterLoading()
            } catch (e: Exception) {
                _isQuestionPaperFilterLoading.value = false
            }
        }
    }

    fun clearQuestionPaperFilters() {
        // The staged names in _localSelectedFilters are not cleared here. They keep their old
        // values until loadQuestionPaperFilterOptions rebuilds them.
        reAttemptQuestionsRepository.clearFilters()
        _filterAppliedState.value = false
        // The drawer falls back to the repository's current unfiltered data. If that is null, the
        // drawer keeps what it showed.
        reAttemptQuestionsRepository.getCurrentQuestionPaperData()?.let {
            _qpDrawerQuestionData.value = it
        }
        _isQuestionPaperFilterLoading.value = false
    }

    // Load navigator items
    fun loadNavigatorItems() {
        // Also called after a successful language change, so the drawer is rebuilt from the newly
        // loaded questions.
        val navigatorItems = reAttemptQuestionsRepository.getNavigatorItems()
        _qpListOfQuestionItems.value = navigatorItems
    }


    /**
    Filters Navigation Logic ----
     */
    fun filterQuestions(filterName: String, questionReAttemptData: QuestionReAttemptData?) {
        try {
            // A null questionReAttemptData is passed through to the repository. Any exception is
            // swallowed and filteredQuestionData keeps its previous value.
            val filteredList = reAttemptQuestionsRepository.getFilteredQuestions(
                filterName,
                questionReAttemptData,
            )
            _filteredQuestionData.value = filteredList
        } catch (e: Exception) {
        }
    }


    /**
     * Get All Questions LIST
     */
    fun getAllTestQuestions(
        testId: String,
        filter: String,
        projection: String,
        selectedLang: String,
        parentId: String,
        parentType: String,
        lessonId: String,
        pageId: Int,
    ) {
        viewModelScope.launch {
            try {
                // Loading is posted before the request, so observers see it even when the load
                // then fails.
                _getAllQuestionsListResult.value = RequestResult.Loading("loading")
                val response = reAttemptQuestionsRepository.loadAllQuestions(
                    testId,
                    filter,
                    projection,
                    selectedLang,
                    parentId,
                    parentType,
                    lessonId,
                    pageId,
                )
                // Live mode is read after the load, so it reflects the test just fetched. If
                // loading throws, Error is posted and live mode keeps its earlier value.
                _liveMode.value = reAttemptQuestionsRepository.getTestDetailsForEvent().isLive
                _getAllQuestionsListResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                _getAllQuestionsListResult.value = RequestResult.Error(e)
            }
        }
    }

    // LiveData for feedback submission
    private val _submitFeedbackResult = MutableLiveData<Any>()
    val submitFeedbackResult = _submitFeedbackResult
    private val brisaZoRepository = BrisaZoRepository()

    /**
     * getFeedbacks may return null, and then the safe calls skip the subscription and nothing is
     * posted. Both callbacks run on the main thread, so they can set the LiveData with .value.
     */
    @SuppressLint("CheckResult")
    fun submitFeedback(feedbackRequestParams: FeedbackRequestParams) {
        brisaZoRepository.getFeedbacks(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                Consumer { response -> postFeedbackResult(response) },
                Consumer { e -> postError(e) },
            )
    }

    private fun postError(e: Throwable) {
        // Errors and successes share one LiveData of type Any, so observers tell them apart by
        // type: Throwable or Feedbacks.
        _submitFeedbackResult.value = e
    }

    private fun postFeedbackResult(response: Feedbacks) {
        _submitFeedbackResult.value = response
    }

    /**
     *  change the language on test solutions
     */
    fun getChangedLanguageList(
        lang: String,
        testId: String,
        projection: String,
        pastQuestionData: QuestionReAttemptData?,
        parentId: String,
        parentType: String,
        lessonId: String,
        pageId: Int,
    ) {
        viewModelScope.launch {
            try {
                // Uses its own result LiveData, separate from allQuestionsListResult.
                _getReAttemptQuestionsListResult.value = RequestResult.Loading("loading")
                val response = reAttemptQuestionsRepository.loadChangedLanguageList(
                    lang,
                    testId,
                    projection,
                    pastQuestionData,
                    parentId,
                    parentType,
                    lessonId,
                    pageId,
                )
                // A null response leaves Loading as the last posted value and does not reload the
                // navigator. A non-null response posts Success and then rebuilds the drawer items.
                response?.let {
                    _getReAttemptQuestionsListResult.value = RequestResult.Success(response)
                    loadNavigatorItems()
                }
            } catch (e: Exception) {
                // An exception from the repository call or from loadNavigatorItems ends here as an
                // Error result.
                _getReAttemptQuestionsListResult.value = RequestResult.Error(e)
            }
        }
    }
}
