/*
 * Holds the state that the test solution, analysis, leaderboard and upgrade screens observe, and
 * passes their requests on to one WelnoNexRepo. Most fetch methods work the same way: they launch
 * in viewModelScope, set a Loading value, call the repository, and then write Success or Error to
 * a LiveData or StateFlow. The cached loaders instead read the repository directly on the calling
 * thread. Some plain fields carry values from one call into the next. sectionIndex is set after
 * fetchTestAnalysis succeeds and is read by fetchReattemptResumeState, and
 * reattemptResumeStateData, set by that fetch or by the setter, is passed to the leaderboard and
 * prepared-analysis fetches, so their order matters. The two suspend page loaders return right
 * away, and their results arrive only through the flows they reset.
 */
package app.welnonex

import android.content.Context
import analysis.ui.AttemptClickListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api2.VaultApi
import app.analytics.TestAnalysisPageActivityEventAttributes
import app.analytics.events.TestAnalysisPageEvent
import com.dornerio.tbapp.repo.repositories.testAnalysis.TestAnalyis3Repo
import app.common.Event2
import com.dornerio.tbapp.analytics.AnalyticsTracker3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.tests.ReattemptResumeStateData
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.models.tests.norveRa.SuperUpgradePopupDataItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.WelnoNexRepo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import swot.analysis.GsptDataUseCase
import swot.analysis.SwotDataResult
import swot.analysis.SwotDataUseCase
import swot.analysis.SwotUiResult
import java.util.concurrent.TimeUnit

/**
 * Implements AttemptClickListener so that an attempt list can report a tap here, which then both
 * tracks the tap and publishes its position.
 */
class TestSolutionSharedViewModel : ViewModel(),
        AttemptClickListener {
    /**
     * This one repository serves every fetch and cached read below, so data loaded through one
     * method can be read back by getWelnoNex, getAnalysisData and similar calls from any screen
     * that uses this ViewModel.
     */
    private val repository = WelnoNexRepo()
    private val analytics = AnalyticsTracker3(false)
    private var eventChannel = VaultApi(false)
    private val filterItemData = MutableLiveData<FilterItem>()
    private val testIdentifierData = MutableLiveData<String>()

    /**
     * Starts as Empty, and each fetchAnalysisPageData call sets it back to Empty before loading,
     * so collectors see Empty and then either Success or Error.
     */
    private val analysisPageState =
        MutableStateFlow<SwotDataResult>(SwotDataResult.Empty)
    private val analysisPageFlow: StateFlow<SwotDataResult> = analysisPageState
    /**
     * Unlike the swot use case, this one is given the shared repository as well as its own
     * TestAnalyis3Repo.
     */
    private val analysisPageRepository =
        GsptDataUseCase(TestAnalyis3Repo(), repository)

    fun getAnalysisPageFlow() = analysisPageFlow

    private val swotPageState =
        MutableStateFlow<SwotUiResult>(SwotUiResult.Empty)
    private val swotPageFlow: StateFlow<SwotUiResult> = swotPageState

    /**
     * Gets a separate TestAnalyis3Repo instance that is not shared with analysisPageRepository.
     */
    private val swotPageRepository = SwotDataUseCase(TestAnalyis3Repo())

    fun getSwotPageFlow() = swotPageFlow


    /**
     * Holds the state of fetchTestQuestions: Loading, then Success with the repository result,
     * which may be null, or Error.
     */
    private val testQuestionsData =
        MutableLiveData<RequestResult<Any?>>()
    private val testIdData = MutableLiveData<String>()
    private val resultListData = MutableLiveData<List<Any>>()
    private val activeQuestionIdData = MutableLiveData<String>()

    /**
     * Filled only from the repository's cache by loadCachedWelnoNex, not by the network fetch
     * above.
     */
    private val testQuestionsResultData =
        MutableLiveData<RequestResult<Any>>()
    private val sectionNamesData = MutableLiveData<List<String>>()
    private val sectionIndexData = MutableLiveData<Int>()
    private val navDrawerListData = MutableLiveData<List<Any>>()
    private val questionTypeData = MutableLiveData<QuestionTypeFiltersItem>()
    private val allQuestionsSelectedData = MutableLiveData<Boolean>()
    private val questionIdData = MutableLiveData<String>()
    private val testAnalysisResultData =
        MutableLiveData<RequestResult<Any>>()
    private val analysisLoadedData = MutableLiveData<Boolean>()
    /**
     * Starts at 1 and takes the attempt number after a successful fetchTestAnalysis.
     * fetchReattemptResumeState requests sectionIndex + 1, so the initial value asks for 2.
     */
    private var sectionIndex = 1

    private val bookmarkChangedData = MutableLiveData<Boolean>()
    private val selectedSectionsData =
        MutableLiveData<ArrayList<String>>()

    private val completedData = MutableLiveData<Boolean>()

    private val languageData = MutableLiveData<String>()

    private val leaderBoardRankData =
        MutableLiveData<LeaderBoardRankItem>()

    /**
     * Set from repository.isLiveTest() after an analysis fetch succeeds, or through
     * setLoadedFromCache.
     */
    private var loadedFromCache = false
    private val analysisResultData =
        MutableLiveData<RequestResult<Any>>()

    private val sectionResultData = MutableLiveData<RequestResult<Any>>()
    /**
     * Stays null until onAttemptSelected publishes the first tapped position.
     */
    private val testPositionData = MutableLiveData<Int?>(null)
    /**
     * Stays null until the first fetchTestState call, so observers can tell "never requested"
     * apart from Loading.
     */
    private val testStateResultData =
        MutableLiveData<RequestResult<Any?>?>(null)
    private val proficiencyTypeData = MutableLiveData<String>()
    private val solutionAvailableData = MutableLiveData<Boolean>()
    private var testState: TestState? = null
    private var reattemptResumeStateData: ReattemptResumeStateData? = null
    private val goalIdData = MutableLiveData<String>()
    /**
     * Set to true when questions load with a non-empty language outside a reattempt; setFiltered
     * can also overwrite it.
     */
    private var filtered: Boolean = false
    private val superUpgradePopupListData =
        MutableLiveData<ArrayList<SuperUpgradePopupDataItem>>()
    private val superUpgradeErrorData = MutableLiveData<Boolean>()
    private val superUpgradeHeadlineData =
        MutableLiveData<ArrayList<SuperUpgradePopupDataItem>>()
    private val popupTriggerData = MutableLiveData<Event2<Boolean>>()
    /**
     * Starts false and is only ever set to true here, by markSuperHeadlineShown.
     */
    private val superPopupShownData = MutableLiveData(false)
    /**
     * The last filter accepted by selectQuestionType. It starts as null, so the first filter
     * chosen always passes the name check.
     */
    private var selectedFilter: QuestionTypeFiltersItem? = null

    // The solutions list screen (WelnoNexFragment): its question types, reattempt requests and
    // reload triggers.
    private val questionTypesData = MutableLiveData<List<Any>>()
    private val reattemptFilterData = MutableLiveData<String>()
    private val reattemptQuestionsFilterData = MutableLiveData<String?>()
    private val refreshSolutionsData = MutableLiveData(false)
    private val reloadSolutionsData = MutableLiveData(false)

    fun getQuestionTypes(): LiveData<List<Any>> = questionTypesData

    /** A question type filter whose questions are to be reattempted. */
    fun getReattemptFilter(): LiveData<String> = reattemptFilterData

    fun getReattemptQuestionsFilter(): LiveData<String?> = reattemptQuestionsFilterData

    /** True asks the list screen to fetch its solutions again. */
    fun getRefreshSolutions(): LiveData<Boolean> = refreshSolutionsData

    /** True asks the list screen to load the unfiltered solutions again. */
    fun getReloadSolutions(): LiveData<Boolean> = reloadSolutionsData

    /** A loaded solutions list resets the reload requests, so each is acted on once. */
    fun onSolutionsLoaded() {
        // Each check avoids writing false when the value is already false or null, because setting
        // a LiveData value notifies its observers even when the value does not change.
        if (refreshSolutionsData.value == true) refreshSolutionsData.value = false
        if (reloadSolutionsData.value == true) reloadSolutionsData.value = false
    }

    /** Drops the solution rows before they are loaded again (another language). */
    fun clearSolutions() {
        // An empty list rather than null, so observers of the result list always receive a list.
        resultListData.value = emptyList()
    }

    /**
     * Back on the solutions screen: the loaded solutions are shown again from the cache, so
     * bookmarks and notes changed elsewhere show; nothing happens before a first load.
     */
    fun onScreenResumed() {
        // getWelnoNex is non-null only after solutions have been loaded into the repository, so a
        // resume before that leaves testQuestionsResultData unchanged.
        if (repository.getWelnoNex() != null) {
            loadCachedWelnoNex()
        }
    }
    fun getAnalysisResultLiveData() = analysisResultData

    fun getSuperUpgradePopupHeadlineLiveData() =
        superUpgradeHeadlineData

    fun isLoadedFromCache() = loadedFromCache

    fun getNavDrawerListLiveData() =
        navDrawerListData

    fun getSolutionAvailableLiveData() =
        solutionAvailableData

    /**
     * Returns the repository's isPremiumEnabled flag; no test state is read here.
     */
    fun hasFinishedTest(): Boolean {
        return repository.isPremiumEnabled()
    }

    fun fetchLeaderBoardData(
            testId: String,
            sectionData: SectionViewData, forceUpdate: Boolean, pdfID: String
    ) {
        // viewModelScope runs on the main thread, so setting .value directly inside the coroutine
        // is allowed, and the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                sectionResultData.value =
                    RequestResult.Loading("loading")
                // Passes the current reattemptResumeStateData, which is null unless
                // fetchReattemptResumeState or setReattemptResumeStateData has already supplied
                // one.
                val data = repository.fetchSectionData(
                    testId, sectionData, forceUpdate, reattemptResumeStateData, pdfID
                )
                sectionResultData.value =
                    RequestResult.Success(data)
            } catch (e: Exception) {
                sectionResultData.value = RequestResult.Error(e)
            }
        }
    }

    fun getTestAnalysisLiveData() =
        testAnalysisResultData

    fun getSectionNamesLiveData() =
        sectionNamesData


    fun getFilterItemLiveData() = filterItemData

    fun setFilterItem(filterItem: FilterItem) {
        filterItemData.value = filterItem
    }

    fun updateQuestionStatus(status: Boolean, quesId: String) {
        repository.setBookmarkForQuestion(status, quesId)
    }

    fun selectSection(sectionName: String) {
        // This local variable shadows the sectionIndex field, which stays unchanged. An unknown
        // name gives null, and then observers keep the previous index.
        val sectionIndex = repository.findSectionIndex(sectionName)
        if (sectionIndex != null)
            sectionIndexData.value = sectionIndex
    }

    fun getSectionIndexLiveData() =
        sectionIndexData

    fun getResultListLiveData() = resultListData

    fun getQuestionIdLiveData() = questionIdData

    fun getQuestionTypeLiveData() = questionTypeData

    fun getTestQuestionsResultLiveData() =
        testQuestionsResultData

    fun getTestStateResultLiveData() =
        testStateResultData

    fun fetchTestState(testId: String) {
        viewModelScope.launch {
            try {
                testStateResultData.value = RequestResult.Loading("")
                val testState = repository.fetchTestState(testId)
                // The proficiency type is published before Success, and it is null when either
                // testState or its data is null.
                proficiencyTypeData.value =
                    testState?.data?.proficiencyType
                // Stores the fetched state in the repository so that later repository calls can
                // use it.
                repository.setTestState(testState)
                testStateResultData.value =
                    RequestResult.Success(testState);
            } catch (e: Exception) {
                testStateResultData.value = RequestResult.Error(e)
            }
        }
    }


    fun getTestQuestionsLiveData(): MutableLiveData<RequestResult<Any?>> {
        return testQuestionsData
    }

    private fun trackTestAnalysisPage(
            position: Int,
            forScreen: String,
            context: Context
    ) {
        // The position is sent as a string, the caller's forScreen is used as the category, and
        // the screen name is always "TestAnalysisPage".
        val clickTest = position.toString()
        val userType = AppUtils.Instance.getUserType()
        val productType = AppUtils.Instance.getPurchaseStatus(repository.getPurchaseInfo())
        val attributes = TestAnalysisPageActivityEventAttributes(
                clickTest = clickTest,
                category = forScreen,
                screen = "TestAnalysisPage",
                productType = productType,
                userType = userType
        )
        val event = TestAnalysisPageEvent(attributes)
        AnalyticsTracker.track(event, context)
    }

    override fun onAttemptSelected(position: Int, forScreen: String, context: Context) {
        // Tracking runs first on the calling thread, and only then is the position published to
        // getTestPositionLiveData observers.
        trackTestAnalysisPage(position, forScreen, context)
        testPositionData.value = position
    }

    fun getTestPositionLiveData() =
        testPositionData

    fun getTestIdentifierLiveData() =
        testIdentifierData


    fun fetchTestQuestions(
            testId: String,
            filter: String,
            section: String?,
            projection: String,
            selectedLang: String,
            isReattempt: Boolean,
            parentId: String,
            parentType: String,
            lessonId: String,
            isFromModuleTest: Boolean
    ) {
        viewModelScope.launch {
            try {
                testQuestionsData.value = RequestResult.Loading("loading")
                val result = repository.getTestQuestions(
                        testId, filter,
                        section, projection,
                        selectedLang, isReattempt,
                        parentId, parentType, lessonId,
                    isFromModuleTest
                )

                // The repository's language is read after the questions have loaded. For example,
                // with isReattempt true or an empty language, testIdData and filtered are left as
                // they were.
                val nameOfLang = repository.getTestLanguage()
                if (!nameOfLang.isNullOrEmpty()) {
                    if (!isReattempt) {
                        testIdData.value = nameOfLang
                        filtered = true
                    }
                }
                // Success is written before the filters and the test name, so observers of
                // testQuestionsData may run before questionTypesData is updated.
                testQuestionsData.value = RequestResult.Success(result)
                // The question types change only when both the result and its filters are
                // non-null; otherwise the previous list stays.
                result?.filters?.let { questionTypesData.value = it }
                testIdentifierData.value = repository.getTestName2()
            } catch (e: Exception) {
                // On failure only testQuestionsData changes, and questionTypesData and
                // testIdentifierData keep their earlier values.
                testQuestionsData.value = RequestResult.Error(e)
            }
        }

    }

    fun getTestIdLiveData() = testIdData


    fun getActiveQuestionIdLiveData() =
        activeQuestionIdData

    fun getBookmarkChangedLiveData() =
        bookmarkChangedData

    fun getLanguageLiveData() =
        languageData

    fun getSelectedSectionsLiveData()
            = selectedSectionsData

    fun getSectionResultLiveData() = sectionResultData

    fun getCompletedLiveData() = completedData

    fun getLeaderBoardRankLiveData() =
        leaderBoardRankData

    fun getProficiencyTypeLiveData() =
        proficiencyTypeData

    fun getGoalIdLiveData() = goalIdData

    /**
     * Reads the goal id from the repository. This is separate from goalIdData, which changes only
     * through setGoalId.
     */
    fun getGoalId() = repository.getGoalId()

    fun hasPremiumAccess(): Boolean {
        // Answers with the repository's isAttemptLocked flag.
        return repository.isAttemptLocked()
    }

    fun getAllQuestionsSelectedLiveData() =
            allQuestionsSelectedData

    private val dismissPassSheetData = MutableLiveData<Boolean>()
    private val openTbPassSheetData = MutableLiveData<String?>()
    private val upgradeToSuperEventData = MutableLiveData<Event2<Boolean>>()

    /** Asks the promotion screen to close its pass sheet. */
    fun getDismissPassSheet(): androidx.lifecycle.LiveData<Boolean> = dismissPassSheetData
    /**
     * The value is always true, and LiveData hands its latest value to observers that attach
     * later, so a screen that starts observing afterwards also receives the request.
     */
    fun dismissPassSheet() { dismissPassSheetData.value = true }

    /** Asks the promotion screen to open the pass sheet on the given benefits url. */
    fun getOpenTbPassSheet(): androidx.lifecycle.LiveData<String?> = openTbPassSheetData
    fun openTbPassSheet(url: String?) { openTbPassSheetData.value = url }

    /** Fired once the promotion list is on screen: the upgrade-to-super (or share) check may run. */
    fun getUpgradeToSuperEvent(): androidx.lifecycle.LiveData<Event2<Boolean>> = upgradeToSuperEventData
    /**
     * A new Event2 is created on each call, so every load that finishes produces its own event.
     */
    fun onPromotionLoaded() { upgradeToSuperEventData.value = Event2(true) }

    fun getTestAnalysisLoadedLiveData() =
            analysisLoadedData

    fun setLoadedFromCache(b: Boolean) {
        loadedFromCache = b
    }

    fun setFiltered(m: Boolean) {
        filtered = m
    }

    fun setSectionIndex(i: Int) {
        sectionIndex = i
    }

    fun setReattemptResumeStateData(
        data: ReattemptResumeStateData?
    ) {
        this.reattemptResumeStateData = data
    }

    fun getReattemptResumeStateData(): ReattemptResumeStateData? {
        return reattemptResumeStateData
    }

    fun setSelectedLanguage(lang: String) {
        languageData.value = lang
    }

    fun getSelectedLanguage(): String {
        // A null slug from the repository becomes an empty string, so callers never receive null.
        return repository.getTestSlug().orEmpty()
    }

    fun loadLeaderBoardRank() {
        leaderBoardRankData.value =
            repository.buildLeaderBoardRankItem()
    }

    /**
     * Choosing the filter with the same filterName again does nothing. The filter named "All
     * Questions" raises allQuestionsSelectedData instead of questionTypeData. Because
     * selectedFilter is updated either way, a repeat of "All Questions" is also ignored.
     */
    fun selectQuestionType(questionTypeFiltersItem: QuestionTypeFiltersItem) {
        if (selectedFilter?.filterName != questionTypeFiltersItem.filterName) {
            selectedFilter = questionTypeFiltersItem
            if (questionTypeFiltersItem.filterName == "All Questions") {
                allQuestionsSelectedData.value = true
            } else
                questionTypeData.value = questionTypeFiltersItem
        }

    }

    fun setActiveQuestionId(questionId: String) {
        questionIdData.value = questionId
    }

    fun setActiveQuestionIdValue(questionId: String) {
        activeQuestionIdData.value = questionId
    }

    fun onQuestionBookmarkChanged(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent) {
        // The repository returns the whole updated list, and it replaces the rows instead of
        // changing one of them.
        resultListData.value = repository.updateBookmarkStatus(savedQuestionBookmarkUnbookmarkEvent)
    }

    fun loadNavDrawerSection(
        testSolutionNavDrawerSectionItem:  TestSolutionNavDrawerSectionItem,
        add: Boolean
    ) {
        // add chooses whether the section's rows are added or removed. The repository builds the
        // resulting list, and that list replaces resultListData.
        resultListData.value = repository.toggleSection(testSolutionNavDrawerSectionItem, add)
    }

    fun fetchSectionNames() {
        // The section names come from repository.getTestIds().
        sectionNamesData.value = repository.getTestIds()
    }

    fun getSectionIndex() = sectionIndex


    fun setQuestionCategory(category: String) {
        repository.logCategoryView(category)
    }

    fun isSolutionsUnlocked(): Boolean {
        return repository.isSubscribed()
    }

    fun loadAnalysisSections() {
        // Fills the selected sections from repository.getLanguages().
        selectedSectionsData.value = repository.getLanguages()
    }


    suspend fun fetchAnalysisPageData(
        testId: String?,
        testsVersion: String?,
        testsHost: String?,
        coursePageVersion: String?,
        testAnalysisHost: String?,
        testRecommendCourseVersion: String?,
        testRecommendCourseHost: String?,
        attemptNumber: Int
    ) {

        // This is marked suspend but never suspends. It resets the state at once, launches the
        // load, and returns before any data arrives, so results must be read from
        // getAnalysisPageFlow.
        analysisPageState.value =
            SwotDataResult.Empty
        viewModelScope.launch {
            try {
                // Null arguments are passed as empty strings through orEmpty, while attemptNumber
                // comes from the caller.
                val data = analysisPageRepository.invoke(
                    testId.orEmpty(),
                    testsVersion.orEmpty(),
                    testsHost.orEmpty(),
                    coursePageVersion.orEmpty(),
                    testAnalysisHost.orEmpty(),
                    testRecommendCourseVersion.orEmpty(),
                    testRecommendCourseHost.orEmpty(),
                    attemptNumber
                )

                analysisPageState.value =
                    SwotDataResult.Success(
                        data
                    )
            } catch (e: Exception) {
                // The stack trace is printed, and collectors then receive the exception wrapped in
                // Error.
                e.printStackTrace()
                analysisPageState.value =
                    SwotDataResult.Error(
                        e
                    )
            }
        }
    }

    suspend fun fetchSwotPageData(
        testId: String?, testsVersion: String?, testsHost: String?,
        coursePageVersion: String?, testAnalysisHost: String?,
        testRecommendCourseVersion: String?, testRecommendCourseHost: String?) {

        // As with the analysis page, this returns as soon as the load is launched, and the result
        // reaches only getSwotPageFlow collectors.
        swotPageState.value =
            SwotUiResult.Empty

        viewModelScope.launch {
            try {
                // The nullable strings are passed through unchanged, and the attempt number is
                // read from the repository when the coroutine runs, not taken from the caller.
                val data = swotPageRepository.loadSwotData(testId,
                testsVersion,
                testsHost,
                coursePageVersion,
                testAnalysisHost,
                testRecommendCourseVersion,
                testRecommendCourseHost, repository.getAttemptNumber()
            )
                swotPageState.value =
                    SwotUiResult.Success(data)

        } catch (e: Exception) {
            e.printStackTrace()
                swotPageState.value =
                    SwotUiResult.Error(e)
        }
    }
    }

    fun fetchTestAnalysis(
            testId: String,
            testsProjection: String,
            testAnalysisProjection: String,
            testRecommendCourseProjection: String,
            selectedLang: String,
            parentId: String,
            parentType: String,
            lessonId: String,
            attemptNumber: Int,
            isReattempt: Boolean,
            isFromModuleTest: Boolean,
            pdfID: String
    ) {
        viewModelScope.launch {
            try {
                testAnalysisResultData.value =
                    RequestResult.Loading("loading")
                // Set to false before the request, so observers see false, then true only if the
                // repository reports success.
                analysisLoadedData.value = false
                // The repository returns only a Boolean. testAnalysisResultData leaves Loading
                // here only on error; its Success is written by fetchPreparedTestAnalysis.
                val result = repository.getTestAnalysis(
                    testId,
                    testAnalysisProjection,
                    testsProjection,
                    testRecommendCourseProjection,
                    selectedLang,
                    parentId,
                    parentType,
                    lessonId,
                    attemptNumber,
                    isReattempt,
                    isFromModuleTest,
                    pdfID
                )

                if (result) {
                    // On success, the attempt number becomes sectionIndex, which
                    // fetchReattemptResumeState then uses. For example, attempt 2 makes it request
                    // 3.
                    setSectionIndex(repository.getAttemptNumber())
                    setLoadedFromCache(repository.isLiveTest())
                    // postValue queues the true for the main thread, while the false above was set
                    // immediately, so observers get false first and true later.
                    analysisLoadedData.postValue(true)
                }
            } catch (e: Exception) {
                testAnalysisResultData.value = RequestResult.Error(e)
            }
        }
    }

    fun loadNavDrawerItems() {
        resultListData.value = repository.getSectionItems()
    }

    fun loadCachedAnalysis() {
        // Loading is set before the synchronous read. When the repository has no analysis, the
        // value stays Loading.
        analysisResultData.value =
            RequestResult.Loading("loading")
        val data = repository.getAnalysisData()
        if (data != null) {
            analysisResultData.value =
                RequestResult.Success(data)
        }
    }

    fun saveQuestionNote(questionId: String) {
        // Clears the bookmark mark for questionId in the repository and publishes nothing.
        repository.unmarkQuestionBookmarked(questionId)
    }

    fun setQuestionNoteId(questionId: String) {
        // Sets the bookmark mark for questionId in the repository and publishes nothing.
        repository.markQuestionBookmarked(questionId)
    }

    fun markFilterApplied() {
        completedData.value = true
    }

    fun fetchPreparedTestAnalysis() {
        viewModelScope.launch {
            try {
                // Uses only the stored reattempt state, with no section. A null result or an
                // exception leaves testAnalysisResultData as it was.
                val result = repository.getTestAnalysisData(
                    reattemptResumeStateData = reattemptResumeStateData
                )
                if (result != null) {
                    testAnalysisResultData.value =
                        RequestResult.Success(result)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun fetchSectionAnalysis(currentSectionData: SectionViewData?) {
        viewModelScope.launch {
            try {
                // currentSectionData may be null. The result goes to analysisResultData, not to
                // testAnalysisResultData, and failures only print a stack trace.
                val result = repository.getTestAnalysisData(
                    currentSectionData,
                        reattemptResumeStateData
                )
                if (result != null) {
                    analysisResultData.value =
                        RequestResult.Success(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setSolutionAvailable(available: Boolean) {
        solutionAvailableData.value = available
    }

    fun loadCachedWelnoNex() {
        // Loading is set first. A null cache leaves it at Loading, and any exception is replaced
        // by a new Exception without the original cause.
        testQuestionsResultData.value = RequestResult.Loading("loading")
        try {
            val data = repository.getWelnoNex()

            if (data != null) {
                testQuestionsResultData.value = RequestResult.Success(data)
            }
        } catch (e: Exception) {
            testQuestionsResultData.value = RequestResult.Error(Exception())
        }
    }

    fun getPercentileSectionData() = repository.getPercentileSection()

    fun fetchReattemptResumeState(testId: String) {
        viewModelScope.launch {
            try {
                // For example, with the initial sectionIndex of 1 this requests 2.
                val response = repository.getReattemptResumeState(
                    testId,
                    sectionIndex + 1
                )
                // A null response stores null. An exception keeps the previous value, because the
                // catch block does nothing.
                reattemptResumeStateData = response?.data
            } catch (e: Exception) {
            }
        }
    }

    fun setGoalId(goalId: String) {
        goalIdData.value = goalId
    }

    fun setTestState(state: TestState?) {
        testState = state
    }

    fun getTestState(): TestState? {
        return testState
    }

    fun fetchSuperUpgradePopupData() {
        viewModelScope.launch {
            try {
                val data = repository.getUpgradeSuperPopupData()
                superUpgradePopupListData.value = data
            } catch (e: Exception) {
                // This error flag is shared with fetchSuperUpgradeHeadline, and nothing here sets
                // it back to false, so observers cannot tell which request failed.
                superUpgradeErrorData.value = true
            }
        }
    }

    fun startPopupDelay() {
        // The 2000 ms timer runs on the computation scheduler, and the result is delivered on the
        // main thread so that setting .value is allowed. Each call starts its own timer, so two
        // calls give two events.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                popupTriggerData.value = Event2(true)
            }
    }

    fun fetchSuperUpgradeHeadline() {
        viewModelScope.launch {
            try {
                val data = repository.getSuperUpgradePopupHeadlineData()
                // The headline list replaces the previous one, and failures raise the same flag
                // that fetchSuperUpgradePopupData uses.
                superUpgradeHeadlineData.value = data
            } catch (e: Exception) {
                superUpgradeErrorData.value = true
            }
        }
    }

    fun getSuperPopupShownLiveData() = superPopupShownData

    fun markSuperHeadlineShown() {
        // Once set, the shown flag stays true for the life of this ViewModel.
        superPopupShownData.value = true
    }

    fun getPopupTriggerLiveData() = popupTriggerData

    fun getSuperUpgradePopupListLiveData() =
        superUpgradePopupListData

    fun getSuperUpgradeErrorLiveData() =
        superUpgradeErrorData
}
