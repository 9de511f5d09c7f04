/*
 * Backs a test series analysis screen. Each load method runs a TestSeriesRepo call in
 * viewModelScope and posts Loading, then Success or Error, to its own LiveData.
 * loadAnalysisStages, loadStages and loadTestSeriesAnalysis replace the shared testSeries, which
 * loadLeaderboard, selectStage and both analytics events read, so one of these loads has to finish
 * before those results are meaningful. Every stage click handler first goes through selectStage,
 * which publishes the stage name, picks that stage's stats and saves the choice through the repo.
 * Each handler then adds its own effect: a chip refresh and analytics event, an info event, or the
 * bottom sheet.
 */
package testseries.analysis

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.TestSeriesExploreActivityEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker as Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLor
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.mivivo.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.tests.TestSeriesStageWiseStats
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import analysis.ui.SectionRepo
import kotlinx.coroutines.launch

class TestSeriesAnalysisViewModel(
    val testSeriesRepo: TestSeriesRepo,
    private val sectionRepo: SectionRepo
) : ViewModel(), StageChipClickListener, StageSelectionActions, AnalyticsTracker {

    /**
     * Null until a load succeeds; whichever of the three loaders finishes last wins.
     */
    var testSeries: TestSeries? = null
    /**
     * Assigned only by selectStage when a stage in stageWiseStats matches; openStageLink checks
     * that it is initialized before reading it.
     */
    lateinit var selectedStageData: TestSeriesStageWiseStats
    val analysisLiveData = MutableLiveData<RequestResult<Any>>()
    private val sectionsLiveData = MutableLiveData<RequestResult<Any>>()
    val leaderboardLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * The id from the latest loadAnalysisStages, loadStages or loadLeaderboard call;
     * loadTestSeriesAnalysis does not set it, and it stays empty in analytics events until one of
     * those runs.
     */
    private var tsId: String = ""
    val stagesLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Kept as one list instance so openStageLink can flip the selected flags in place and
     * republish it.
     */
    private val stageChips = mutableListOf<TestSeriesAnalysisStagesChip>()
    val stageChipsLiveData = MutableLiveData<RequestResult<Any>>()
    private val welnoLorLiveData = MutableLiveData<WelnoLor>()
    /**
     * Starts as "none", and that string is what loadTestSeriesAnalysis passes as the stage and
     * trackScreenView reports until a stage is selected.
     */
    val selectedStageLiveData: MutableLiveData<String> = MutableLiveData("none")
    private val bottomSheetVisibleLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val selectedStageEventLiveData: MutableLiveData<String> = MutableLiveData()
    private val selectedStageFlagLiveData = MutableLiveData(false)
    val stageQueryLiveData = MutableLiveData<String>()


    /**
     * Takes the largest fullTestAttempted across all stages, for example 2, 5 and 3 give 5; it
     * returns 0 when there is no series, no stats, or every count is 0.
     */
    private fun getMaxFullTestsAttempted(): Int {
        var maxNumberOfTestsAttempted = 0
        testSeries?.studentStats?.stageWiseStats?.forEach {
            if (maxNumberOfTestsAttempted < it.fullTestAttempted) {
                maxNumberOfTestsAttempted = it.fullTestAttempted
            }
        }
        return maxNumberOfTestsAttempted
    }

    override fun openStageLink(examStage: String, context: Context) {
        selectStage(examStage)
        // map is used only for its side effect: the chip whose title equals examStage becomes
        // selected and every other chip is cleared. With chips "Prelims" and "Mains" and examStage
        // "Mains", only "Mains" stays selected; an unknown stage clears them all.
        stageChips.map {
            it.selected = it.title == examStage
        }
        stagesLiveData.value = RequestResult.Success(stageChips)
        stageChipsLiveData.value = RequestResult.Success(stageChips)

        // Track activity here.
        val eventAttributes = TestSeriesExploreActivityEventAttributes(
            entryPoint = TestSeriesExploreActivityEventAttributes.EventValues.Action.stageChange(),
            testSeriesId = tsId,
            testSeriesName = testSeries?.details?.name.orEmpty(),
            extraData = TestSeriesExploreActivityEventAttributes.EventValues.Category.analysis(),
            testAttempted = (if (::selectedStageData.isInitialized) selectedStageData.fullTestAttempted else 0).toString(),
            examStage = examStage,
            deepLinkUtmSource = AppUtils.Instance.getUtmSource()
        )
        Analytics.trackEvent(
            TestSeriesExploreActivityEvent(eventAttributes),
            context
        )
    }

    override fun openStageInfo(examStage: String, context: Context) {
        selectStage(examStage)
        // Emitted after selectStage so that any observer sees selectedStageData already updated.
        selectedStageEventLiveData.value = examStage
    }

    /**
     * Unlike openStageLink, this reports the highest attempt count over all stages rather than the
     * selected stage's count.
     */
    override fun trackScreenView(context: Context) {
        val eventAttributes = TestSeriesExploreActivityEventAttributes(
            entryPoint = TestSeriesExploreActivityEventAttributes.EventValues.Action.screenView(),
            testSeriesId = tsId,
            testSeriesName = testSeries?.details?.name.orEmpty(),
            extraData = TestSeriesExploreActivityEventAttributes.EventValues.Category.analysis(),
            testAttempted = getMaxFullTestsAttempted().toString(),
            examStage = selectedStageLiveData.value.toString(),
            deepLinkUtmSource = AppUtils.Instance.getUtmSource()
        )
        Analytics.trackEvent(
            TestSeriesExploreActivityEvent(eventAttributes),
            context
        )
    }

    /**
     * Intentionally has no effect; a shown stage changes no state.
     */
    override fun onStageShown(superSectionId: String) {
    }

    fun loadAnalysisStages(tsId: String) {
        this.tsId = tsId
        viewModelScope.launch {
            try {
                // Posts to stageChipsLiveData only; loadStages runs the same fetch but reports on
                // stagesLiveData.
                stageChipsLiveData.value = RequestResult.Loading("loading")
                val response = testSeriesRepo.fetchTestSeriesResponses(
                    tsId
                )

                testSeries = response.testSeriesResponse.testSeries
                val stages = testSeriesRepo.getAnalysisStageChips(response)
                // Clearing before adding keeps stageChips equal to the latest response instead of
                // accumulating chips across reloads.
                stageChips.clear()
                stageChips.addAll(stages)
                stageChipsLiveData.value = RequestResult.Success(stages)

            } catch (ex: Exception) {
                stageChipsLiveData.value = RequestResult.Error(ex)
            }
        }
    }

    fun loadLeaderboard(
        tsId: String,
        examStage: String,
        limit: Int
    ) {
        this.tsId = tsId
        viewModelScope.launch {
            try {
                leaderboardLiveData.value = RequestResult.Loading("loading")

                // When no earlier load has set testSeries, this block is skipped and
                // leaderboardLiveData keeps the Loading value.
                testSeries?.let {
                    val leaderboardData = testSeriesRepo.getLeaderboardData(
                        tsId,
                        examStage,
                        limit,
                        it,
                        sectionRepo::prepareTest
                    )

                    leaderboardLiveData.value = RequestResult.Success(leaderboardData)
                }
            } catch (ex: Exception) {
                leaderboardLiveData.value = RequestResult.Error(ex)
            }
        }
    }

    fun loadStages(tsId: String) {
        this.tsId = tsId
        viewModelScope.launch {
            try {
                stagesLiveData.value = RequestResult.Loading("loading")
                val response = testSeriesRepo.fetchTestSeriesResponses(
                    tsId
                )

                testSeries = response.testSeriesResponse.testSeries
                val stages = testSeriesRepo.getAnalysisStageChips(response)
                stageChips.clear()
                stageChips.addAll(stages)
                stagesLiveData.value = RequestResult.Success(stages)

            } catch (ex: Exception) {
                stagesLiveData.value = RequestResult.Error(ex)
            }
        }
    }


    fun loadTestSeriesAnalysis(testSeriesSectionsBundle: TestSeriesSectionsBundle) {
        viewModelScope.launch {
            try {
                analysisLiveData.value = RequestResult.Loading(Unit)
                // Uses the stage selected at launch time, or "none" if no stage has been picked.
                val data = testSeriesRepo.getTestSeriesAnalysisData(
                    testSeriesSectionsBundle.testSeriesId,
                    selectedStageLiveData.value
                )
                testSeries = data.testSeriesData.testSeries
                analysisLiveData.value = RequestResult.Success(data)
            } catch (ex: Exception) {
                analysisLiveData.value = RequestResult.Error(ex)
                ex.printStackTrace()
            }
        }
    }

    /**
     * Updates the LiveData synchronously, so observers see the new stage before the repo save
     * below runs.
     */
    fun selectStage(examStage: String) {
        selectedStageLiveData.value = examStage
        // If several stats share the stage name, the last one wins; if none match,
        // selectedStageData keeps its earlier value or stays uninitialized.
        testSeries?.studentStats?.stageWiseStats?.forEach {
            if (it.stage == examStage) {
                selectedStageData = it
            }
        }

        // testSeries is read when the coroutine runs, and the save is skipped when the series or
        // its id is missing.
        viewModelScope.launch {
            testSeries?.details?.id?.let { id ->
                testSeriesRepo.updateSelectedStage(id, examStage)
            }
        }
    }

    override fun openStageDetail(examStage: String, context: Context) {
        selectStage(examStage)
        // Nothing in this class sets the flag back to false.
        bottomSheetVisibleLiveData.value = true
    }


}
