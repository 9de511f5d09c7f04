/*
 * Holds the state of a test series sections screen and publishes it to observers through LiveData.
 * loadTestSeriesResponses fetches the series and stores it in testSeries, publishes the branches,
 * picks a stage, and then reports Success; most other methods read testSeries, so until that load
 * finishes they do nothing or fall back to defaults. Stage choices from chips, stage cards and
 * links all go through setSelectedStage, which updates selectedStageLiveData and
 * selectedStageStats and can save the stage through the repo; the callbacks then send analytics
 * events. Network actions run in viewModelScope and report RequestResult Loading, Success or Error
 * through their own LiveData. Branch picking is two steps: selectBranchItem marks one branch in a
 * copied list, and selectBranch reads that mark, tracks it and saves it if it changed.
 */
package testseries.sections

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.events.TestSeriesExploreActivityEvent

import app.symeto.SymeToSingleton

import app.goal.state.AppPrefs

import app.mapping.QuizTestDecorator

import app.obredex.landing.SuperCommonRepo

import analysis.ui.SectionRepo

import com.dornerio.tbapp.analytics.AnalyticsTracker

import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes

import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes.Constants.Category

import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes.Constants.Screen

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLor

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLorResponse

import com.dornerio.tbapp.base.utils.AppUtils

import com.dornerio.tbapp.mivivo.testSeriesAnalysis.models.AttemptMoreFullTestData

import com.dornerio.tbapp.mivivo.testSeriesAnalysis.models.TestSeriesStageSummaryData

import com.dornerio.tbapp.mivivo.testSeriesSections.TestSeriesSectionsBundle

import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign

import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip

import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses

import com.dornerio.tbapp.models.testSeriesSections.models.SectionDataItemForSuperSectionList

import com.dornerio.tbapp.models.testSeriesSections.models.SuperSection

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesBranchItem

import com.dornerio.tbapp.models.tests.TestSeriesStageWiseStats

import com.dornerio.tbapp.network.RequestResult

import com.dornerio.tbapp.repo.repositories.TestSeriesRepo

import testseries.analysis.StageChipClickListener

import testseries.analysis.StageSelectionActions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Chip, stage and super-section callbacks reach this class through the three listener interfaces
 * it implements; the two repos are its only data sources besides the singletons it calls directly.
 */
class TestSeriesSectionsViewModel(
    val testSeriesRepo: TestSeriesRepo,
    val sectionRepo: SectionRepo
) : ViewModel(), StageChipClickListener, StageSelectionActions, SuperSectionListener {

    val testSeriesResponseLiveData = MutableLiveData<RequestResult<Any>>()
    val unenrollResponseLiveData = MutableLiveData<RequestResult<Any>>()
    val branchesLiveData = MutableLiveData<List<TestSeriesBranchItem>>()
    val branchLabelNameLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData(false)
    private var responses: TestSeriesSectionsResponses? = null
    /**
     * Null until loadTestSeriesResponses succeeds; readers fall back to "none", empty strings or
     * 0, or skip their work, while it is null.
     */
    var testSeries: TestSeries? = null
    private val examStageChipsResponseLiveData = MutableLiveData<RequestResult<Any>>()
    val enrollResponseLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Assigned only by buildExamStageChips; stageChipClicked iterates it, so that builder must run
     * first or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var examStagesList: List<TestSeriesAnalysisStagesChip>
    val sessionManager = SuperCommonRepo()
    val welnoLorLiveData = MutableLiveData<WelnoLor>()
    /**
     * "none" is the same value loadTestSeriesResponses uses when the series has no stage to
     * select.
     */
    val selectedStageLiveData = MutableLiveData("none")
    /**
     * Written only by setSelectedStage, and it keeps its previous value when the new stage has no
     * matching stats entry.
     */
    var selectedStageStats: TestSeriesStageWiseStats? = null
        private set
    val stageSelectionLoadingLiveData = MutableLiveData(false)
    val examStageSelectedLiveData = MutableLiveData<String>()
    val analysisVisibleLiveData = MutableLiveData(false)
    val selectedExamStageLiveData = MutableLiveData<String>()
    val superSectionIdLiveData = MutableLiveData("")
    /**
     * Created while testSeries is still null, so the first pair observers see is (0, null).
     */
    val testSeriesCounterLiveData = MutableLiveData(Pair(0, testSeries))
    private var testSeriesCounter = 0
    val cgCampaignLiveData = MutableLiveData<GameCampaign?>(null)
    /**
     * Starts as Loading so observers show progress before the first fetchSectionsForSuperSection
     * call.
     */
    val sectionsListResponseLiveData = MutableLiveData<RequestResult<Any>>(RequestResult.Loading(""))
    val selectedSectionLiveData = MutableLiveData<SectionDataItemForSuperSectionList>()


    /**
     * Analytics for a branch pick; the branch name and id come from selectBranch, and the series
     * fields come from testSeries.
     */
    private fun trackBranchSelection(
        selectedBranch: String,
        selectedBranchId: String,
        context: Context,
        showAllExamStages: Boolean,
        showBranches: Boolean
    ) {
        // showAllExamStages overrides showBranches: both true gives Category.ALL, only
        // showBranches gives Category.BRANCH, and neither gives an empty string.
        var category = if (showBranches) Category.BRANCH else ""
        category = if (showAllExamStages) Category.ALL else category

        val exploreActivityEventAttributes = TestSeriesExploreActivityEventAttributes().apply {
            this.selectedBranch = selectedBranch
            this.selectedBranchId = selectedBranchId
            this.category = category
            this.screen = Screen.SECTIONS
            // Kotlin's toString on a null value yields the text "null", so an unloaded series
            // sends "null" for id and name.
            this.testSeriesID = testSeries?.details?.id.toString()
            this.testSeriesName = testSeries?.details?.name.toString()
            this.userType = AppUtils.getUserType()
        }
        sendAnalyticsEvent(exploreActivityEventAttributes, context)
    }

    private fun sendAnalyticsEvent(
        eventAttributes: TestSeriesExploreActivityEventAttributes,
        context: Context
    ) {
        AnalyticsTracker.track(TestSeriesExploreActivityEvent(eventAttributes), context)
    }

    /**
     * Applies the stage through setSelectedStage, marks the matching chip, and re-emits the chip
     * list so the chip row redraws.
     */
    override fun stageChipClicked(examStage: String, context: Context) {
        setSelectedStage(examStage)
        selectedExamStageLiveData.value = examStage
        viewModelScope.launch {
            testSeries?.details?.id?.let {
                testSeriesRepo.updateExamStage(it, examStage)
            }
        }
        // Each chip is reset, so only chips whose title equals examStage remain selected.
        for (chip in examStagesList) {
            chip.selected = chip.title == examStage
        }
        examStageChipsResponseLiveData.value = RequestResult.Success(examStagesList)
    }

    /** A stage link (the stage name) selects that stage, as a tap on its chip does. */
    override fun openStageLink(link: String, context: Context) = stageChipClicked(link, context)

    /**
     * Builds one card per stage: stages with fewer than 3 full tests get AttemptMoreFullTestData,
     * the rest get a full summary. The selected stage is moved to the front while index keeps each
     * stage's original position. Example: A with 1 attempt, B with 5 and C with 0, with B
     * selected, gives [B summary (index 1), A attempt-more (index 0), C attempt-more (index 2)].
     */
    fun buildStageSummaryList(): List<Any> {
        val list = mutableListOf<Any>()

        testSeries?.studentStats?.stageWiseStats?.forEachIndexed { index, stageStats ->
            if (stageStats.fullTestAttempted < 3) {
                val attemptMoreFullTestData = AttemptMoreFullTestData(
                    stageStats.stage,
                    stageStats.fullTestAttempted,
                    index
                )
                // Inserting at 0 puts the selected stage first; the other stages keep their order
                // from stageWiseStats.
                if (stageStats.stage == selectedStageLiveData.value) {
                    list.add(0, attemptMoreFullTestData)
                } else {
                    list.add(attemptMoreFullTestData)
                }
            } else {
                val testSeriesStageSummaryData = TestSeriesStageSummaryData(
                    stageStats.stage,
                    stageStats.fullTestAttempted,
                    stageStats.rank,
                    stageStats.totalStudents,
                    stageStats.averagePercentile,
                    stageStats.fullTestsMaxMarks,
                    index,
                    stageStats.averageScore,
                    stageStats.maxScore
                )
                if (stageStats.stage == selectedStageLiveData.value) {
                    list.add(0, testSeriesStageSummaryData)
                } else {
                    list.add(testSeriesStageSummaryData)
                }
            }
        }

        return list
    }

    override fun onSectionSelected(sectionDataItemForSuperSectionList: SectionDataItemForSuperSectionList) {
        selectedSectionLiveData.value = sectionDataItemForSuperSectionList
    }

    /**
     * Finds the highest fullTestAttempted across stages, but returns it only when showAnalysis is
     * true. Example: attempts 2, 4 and 1 give 4, or 0 if analysis is hidden; no stats also gives
     * 0.
     */
    fun getMaxFullTestsAttempted(): Int {
        var maxFullTestsAttempted = 0
        testSeries?.studentStats?.stageWiseStats?.forEach { stageStats ->
            if (maxFullTestsAttempted < stageStats.fullTestAttempted) {
                maxFullTestsAttempted = stageStats.fullTestAttempted
            }
        }
        return if (testSeries?.details?.showAnalysis == true) {
            maxFullTestsAttempted
        } else {
            0
        }
    }

    /**
     * Unlike enrollInTestSeries, no Loading state is posted before the request, so observers see
     * only Success or Error.
     */
    fun unenrollTestSeries(testSeriesId: String) {
        viewModelScope.launch {
            try {
                val response = testSeriesRepo.unenrollTestSeries(testSeriesId)
                unenrollResponseLiveData.value = RequestResult.Success(response)
            } catch (exception: Exception) {
                exception.printStackTrace()
                unenrollResponseLiveData.value = RequestResult.Error(exception)
            }
        }
    }

    /**
     * Records through sessionManager that the bottom curtain popup was shown; the work runs in
     * viewModelScope and is cancelled if the ViewModel is cleared first.
     */
    fun increaseSessionCount() {
        viewModelScope.launch {
            sessionManager.setTestSeriesBottomCurtainPopupShown()
        }
    }

    fun canShowSections() = sectionRepo.isPaidUser()

    /**
     * Same event as trackBranchSelection but with different categories, and the branch comes from
     * the student's saved stats instead of the branch list.
     */
    fun trackExploreEvent(
        context: Context,
        showAllExamStages: Boolean,
        showBranches: Boolean
    ) {
        // showAllExamStages again takes precedence: both true gives Category.BRANCH_ALL, only
        // showBranches gives Category.STAGE.
        var category = if (showBranches) Category.STAGE else ""
        category = if (showAllExamStages) Category.BRANCH_ALL else category

        val exploreActivityEventAttributes = TestSeriesExploreActivityEventAttributes().apply {
            this.selectedBranch = testSeries?.studentStats?.selectedBranchName ?: "All"
            // Fallback branch id when the student has no selected branch
            this.selectedBranchId = testSeries?.studentStats?.selectedBranch ?: "639b2fa5dad6971351a809cb"
            this.category = category
            this.screen = Screen.SECTIONS
            this.testSeriesID = testSeries?.details?.id.toString()
            this.testSeriesName = testSeries?.details?.name.toString()
            this.userType = AppUtils.getUserType()
        }
        sendAnalyticsEvent(exploreActivityEventAttributes, context)
    }

    /**
     * Emits Loading, then Success with the repo response or Error with the thrown exception.
     */
    fun enrollInTestSeries(tsid: String) {
        viewModelScope.launch {
            try {
                enrollResponseLiveData.value = RequestResult.Loading(Unit)
                val enrollResponse = testSeriesRepo.enrollTestSeries(tsid)
                enrollResponseLiveData.value = RequestResult.Success(enrollResponse)
            } catch (exception: Exception) {
                enrollResponseLiveData.value = RequestResult.Error(exception)
                exception.printStackTrace()
            }
        }
    }

    /**
     * Takes the last branch marked isSelected in branchesLiveData; if none is marked, the id and
     * name stay empty. The event is always tracked, but the repo is updated only when the id
     * differs from the saved branch. loadingLiveData becomes true after the update, and only
     * loadTestSeriesResponses sets it back to false.
     */
    fun selectBranch(context: Context, showAllExamStages: Boolean, showBranches: Boolean) {
        var selectedBranchName = ""
        var selectedBranch = ""

        branchesLiveData.value?.forEach {
            if (it.isSelected) {
                selectedBranch = it.id
                selectedBranchName = it.name
            }
        }

        trackBranchSelection(
            selectedBranchName,
            selectedBranch,
            context,
            showAllExamStages,
            showBranches
        )

        // An empty id still differs from a null saved branch, so with nothing marked and nothing
        // saved the update runs with an empty id.
        if (selectedBranch != testSeries?.studentStats?.selectedBranch) {
            viewModelScope.launch {
                testSeries?.details?.id?.let {
                    testSeriesRepo.updateBranch(selectedBranch, it)
                    loadingLiveData.postValue(true)
                }
            }
        }
    }

    /**
     * selectBranchItem publishes copies, so this restores the branches exactly as loaded, with
     * their original isSelected flags.
     */
    fun refreshBranches() {
        branchesLiveData.postValue(testSeries?.details?.branches?.branchesList)
    }

    /**
     * persist defaults to true; loadTestSeriesResponses passes false when the stage already came
     * from the server, so it is not written back.
     */
    fun setSelectedStage(examStage: String, persist: Boolean = true) {
        selectedStageLiveData.value = examStage
        // The last stats entry whose stage matches wins; with no match, selectedStageStats is left
        // unchanged.
        testSeries?.studentStats?.stageWiseStats?.forEach {
            if (it.stage == examStage) {
                selectedStageStats = it
            }
        }
        if (persist) {
            viewModelScope.launch {
                testSeries?.details?.id?.let {
                    testSeriesRepo.updateExamStage(it, examStage)
                }
            }
        }
    }

    fun setTestSeriesResponses(newResponses: TestSeriesSectionsResponses) {
        responses = newResponses
    }

    @Synchronized
    fun incrementTestSeriesCounter() {
        testSeriesCounterLiveData.value?.let {
            testSeriesCounter += 1
            testSeriesCounterLiveData.postValue(Pair(testSeriesCounter, testSeries))
        }
    }

    /**
     * Marks only the branch whose id matches branchItem and clears the rest, using copies so the
     * loaded list is untouched. Example: ids a, b, c with b gives false, true, false; a null item
     * clears all three.
     */
    fun selectBranchItem(branchItem: TestSeriesBranchItem?) {
        val branchesList = testSeries?.details?.branches?.branchesList?.map {
            val branch = if (branchItem?.id == it.id) {
                it.copy(isSelected = true)
            } else {
                it.copy(isSelected = false)
            }
            branch
        }

        branchesLiveData.postValue(branchesList)
    }

    override fun onStageShown(superSectionId: String) {
        superSectionIdLiveData.value = superSectionId
    }


    fun disableCgEntryPoint(currentSession: Int) {
        // Runs on Dispatchers.IO. The session is always stored, but the entry point is switched
        // off only for a session above 0.
        viewModelScope.launch(Dispatchers.IO) {
            AppPrefs.setCgPassEntryPointTargetSession(currentSession)
            if (currentSession > 0) {
                SymeToSingleton.setEntryPointEnabled(false)
            }
        }
    }

    /**
     * A null campaign leaves the previous value in cgCampaignLiveData, and errors are only logged,
     * so observers never see a failure.
     */
    fun fetchCgCampaignDetails() {
        viewModelScope.launch {
            try {
                testSeriesRepo.fetchCgCampaignDetails()?.let {
                    cgCampaignLiveData.value = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * One chip per stage, selected when it matches selectedStageLiveData; the list is also kept in
     * examStagesList for stageChipClicked.
     */
    fun buildExamStageChips(): MutableList<TestSeriesAnalysisStagesChip> {
        val examStages = mutableListOf<TestSeriesAnalysisStagesChip>()
        testSeries?.studentStats?.stageWiseStats?.forEach {
            examStages.add(
                TestSeriesAnalysisStagesChip(
                    it.stage,
                    it.stage == selectedStageLiveData.value
                )
            )
        }
        examStagesList = examStages
        return examStages
    }

    /**
     * Selects the stage without persisting separately, publishes it to examStageSelectedLiveData,
     * and logs an INFO event only when a series is loaded. The attempts field is the text "null"
     * when the stage has no stats.
     */
    override fun openStageInfo(examStage: String, context: Context) {
        setSelectedStage(examStage)
        examStageSelectedLiveData.value = examStage
        testSeries?.let { series ->
            val exploreActivityEventAttributes = TestSeriesExploreActivityEventAttributes(
                Category.INFO,
                series.details.id,
                series.details.name,
                Screen.STAGE,
                selectedStageStats?.fullTestAttempted.toString(),
                examStage,
                AppUtils.getUserType()
            )
            sendAnalyticsEvent(exploreActivityEventAttributes, context)
        }
    }

    /**
     * Sets stageSelectionLoadingLiveData to true; nothing in this class sets it back to false.
     */
    override fun openStageDetail(examStage: String, context: Context) {
        setSelectedStage(examStage)
        stageSelectionLoadingLiveData.value = true

        testSeries?.let { series ->
            val exploreActivityEventAttributes = TestSeriesExploreActivityEventAttributes(
                Category.DETAIL,
                series.details.id,
                series.details.name,
                Screen.STAGE,
                selectedStageStats?.fullTestAttempted.toString(),
                examStage,
                AppUtils.getUserType()
            )
            sendAnalyticsEvent(exploreActivityEventAttributes, context)
        }
    }

    /**
     * Posts Loading first. An empty sections list posts nothing more, so observers stay in
     * Loading; a thrown exception posts Error.
     */
    fun fetchSectionsForSuperSection(superSection: SuperSection) {
        sectionsListResponseLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val sectionsListResponse = testSeriesRepo.fetchSectionsForSuperSection(superSection)
                if (sectionsListResponse.sectionsList.isNotEmpty()) {
                    sectionsListResponseLiveData.value = RequestResult.Success(sectionsListResponse)
                }
            } catch (exception: Exception) {
                sectionsListResponseLiveData.value = RequestResult.Error(exception)
            }
        }
    }

    /**
     * Requests a suggested test only when both a stage and a series id exist, with an empty branch
     * id if none is saved. The test is prepared with the server time, linked to the loaded series,
     * has module and sub section cleared, and is decorated and marked resumable before it is
     * published.
     */
    fun fetchSuggestedTest() {
        viewModelScope.launch {
            var response: WelnoLorResponse? = null
            val selectedStage = selectedStageLiveData.value
            val tsId = testSeries?.details?.id
            if (selectedStage != null && tsId != null) {
                val branchId = testSeries?.studentStats?.selectedBranch ?: ""
                response = testSeriesRepo.getWelnoLor(tsId, "", selectedStage, branchId)
            }
            response?.let {
                it.welnoLor.testSeriesSectionTest?.let { suggestedTest ->
                    sectionRepo.prepareTest(suggestedTest, null, it.curTime.orEmpty())
                    testSeries?.let { series -> suggestedTest.testSeries = series }
                    suggestedTest.module = ""
                    suggestedTest.testSubSection = ""
                    QuizTestDecorator.decorate(suggestedTest)
                    suggestedTest.isResumable = it.welnoLor.isResumbleTest
                }
            }
            // isNullOrEmpty also covers a null response or test, so only a test with a non-empty
            // id reaches welnoLorLiveData.
            if (!response?.welnoLor?.testSeriesSectionTest?.id.isNullOrEmpty()) {
                welnoLorLiveData.postValue(response?.welnoLor)
            }
        }
    }

    /**
     * testSeries is assigned before setSelectedStage because that method reads its stats. Success
     * is posted only after a stage is chosen, so observers see a ready selection.
     */
    fun loadTestSeriesResponses(testSeriesSectionsBundle: TestSeriesSectionsBundle) {
        viewModelScope.launch {
            try {
                testSeriesResponseLiveData.value = RequestResult.Loading(Unit)
                testSeriesRepo.fetchTestSeriesResponses(testSeriesSectionsBundle.testSeriesId).also { responses ->
                    setTestSeriesResponses(responses)
                    testSeries = responses.testSeriesResponse.testSeries
                    if (testSeries?.details?.hasBranches == true) {
                        branchesLiveData.value =
                            responses.testSeriesResponse.testSeries.details.branches.branchesList
                        branchLabelNameLiveData.value =
                            responses.testSeriesResponse.testSeries.details.branches.branchLabelName
                    }
                    // With no saved stage, the first stage (or "none" if there are no stages) is
                    // chosen and saved; otherwise the saved stage is applied without writing it
                    // back.
                    if (testSeries?.studentStats?.selectedStage.isNullOrEmpty()) {
                        setSelectedStage(
                            testSeries?.studentStats?.stageWiseStats?.getOrNull(0)?.stage ?: "none"
                        )
                    } else {
                        setSelectedStage(testSeries?.studentStats?.selectedStage ?: "none", false)
                    }
                    testSeriesResponseLiveData.value = RequestResult.Success(responses)
                    // Clears the loading flag that selectBranch sets after a branch change.
                    loadingLiveData.postValue(false)
                }
            } catch (exception: Exception) {
                testSeriesResponseLiveData.value = RequestResult.Error(exception)
                exception.printStackTrace()
            }
        }
    }
}
