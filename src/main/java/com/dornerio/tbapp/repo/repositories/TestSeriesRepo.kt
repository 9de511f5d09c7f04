package com.dornerio.tbapp.repo.repositories

import app.api2.TestSeriesApi
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLorResponse
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.SectionDataItemsList
import com.dornerio.tbapp.models.testSeriesSections.models.SuperSection
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse.PreviouslySubmittedTestsResponse
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.QuaveTo
import com.dornerio.tbapp.models.testSeries.testState.TestStateResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTestsResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import app.campaign.CgCampaignRepo
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse
import com.dornerio.tbapp.models.tests.leaderboard.testSeries.GetTestSeriesLeaderBoardData
import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SelectedExamStageBodyModel
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.models.AttemptMoreFullTestData
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.models.TestSeriesStageSummaryData
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisData
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import com.dornerio.tbapp.models.tests.leaderboard.testSeries.LeaderboardDataForTestSeries
import app.goal.state.AppPrefs
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** Test series requests: categories, a series and its stages, enrolment, and the left series. */
open class TestSeriesRepo : BaseRepo() {

    val testSeriesService: TestSeriesApi by lazy { retrofit.create(TestSeriesApi::class.java) }

    @JvmName("testSeriesApi")
    fun getTestSeriesService(): TestSeriesApi = testSeriesService

    /** The branch (exam stage) the student chose; empty until one is chosen. */
    var selectedBranchId: String = ""

    fun branchId(): String = selectedBranchId

    suspend fun enrollTestSeries(testSeriesId: String): TestSeriesEnrollResponse =
        withContext(ioDispatcher) { testSeriesService.enrollTestSeries(testSeriesId) }

    suspend fun unenrollTestSeries(testSeriesId: String): UnenrollTestSeriesResponse =
        withContext(ioDispatcher) { testSeriesService.postUnenrollTestSeries(testSeriesId) }

    /** Saves the student's exam stage of the series. */
    suspend fun updateExamStage(testSeriesId: String, examStage: String) =
        withContext(ioDispatcher) { testSeriesService.postSelectedExamStage(testSeriesId, SelectedExamStageBodyModel(examStage)) }

    /** Saves the student's branch of the series and remembers it as the selected one. */
    suspend fun updateBranch(branchId: String, testSeriesId: String) =
        withContext(ioDispatcher) {
            testSeriesService.selectBranch(testSeriesId, branchId)
            selectedBranchId = branchId
        }

    suspend fun fetchExamCategories(): TestCategoryResponse =
        withContext(ioDispatcher) { testSeriesService.getTestSeriesCategories(CATEGORIES_PROJECTION) }

    suspend fun getTestCategories(): TestCategoryResponse = fetchExamCategories()

    /** How many national and state exam categories there are. */
    suspend fun getExamCategoriesCount(): TargetCategoriesCount =
        withContext(ioDispatcher) { testSeriesService.getTargetCategoriesCount() }

    /** The states and their exam groups, for the state-exams tab. */
    suspend fun getTargetStates(): BaseResponse<StateSupergroup> =
        withContext(ioDispatcher) { testSeriesService.getStateGroup() }

    suspend fun getQuaveTo(): QuaveTo = withContext(ioDispatcher) { testSeriesService.getQuaveTo() }

    suspend fun getTestState(testId: String): TestStateResponse =
        withContext(ioDispatcher) { testSeriesService.getTestStatus(testId) }

    /** The suggested next tests of the student's goals. */
    suspend fun getWelnoLor(goalIds: String): WelnoLorResponse =
        withContext(ioDispatcher) { testSeriesService.getWelnoLor(goalIds, "") }

    /** The suggested next test of a section of a series; appLang carries the selected branch id. */
    suspend fun getWelnoLor(testSeriesId: String, sectionId: String, examStage: String = "", appLang: String): WelnoLorResponse =
        withContext(ioDispatcher) { testSeriesService.getWelnoLorBySeries(testSeriesId, sectionId, examStage, "", appLang) }

    suspend fun getSectionFreeTests(
        testSeriesId: String, section: Section, subsection: Subsection, skip: Int, limit: Int, branchId: String
    ): TestSeriesSectionTestsResponse = withContext(ioDispatcher) {
        testSeriesService.getTestSeriesSectionTests(
            testSeriesId, section.id, subsection.id, "free", skip.toString(), limit.toString(), "", branchId
        )
    }

    suspend fun getSubsectionTests(
        isAttempted: Boolean, testSeriesId: String, sectionId: String, subSectionId: String, skip: Int, limit: Int, branchId: String
    ): TestSeriesSectionTestsResponse = withContext(ioDispatcher) {
        testSeriesService.getTestSeriesSectionTests(
            testSeriesId, sectionId, subSectionId, if (isAttempted) "attempted" else "all",
            skip.toString(), limit.toString(), "", branchId
        )
    }

    suspend fun getPreviouslySubmittedTests(testSeriesId: String?, sectionId: String?, branchId: String?): PreviouslySubmittedTestsResponse =
        withContext(ioDispatcher) {
            testSeriesService.getPreviouslySubmittedTests(testSeriesId.orEmpty(), sectionId.orEmpty(), "20", "", branchId.orEmpty())
        }

    /** The student's submissions of the given tests (ids joined with commas). */
    suspend fun getSubmittedTests(testSeriesId: String, testIds: String, branchId: String): SubmittedTestsResponse =
        withContext(ioDispatcher) { testSeriesService.getSubmittedTests(testSeriesId, "", testIds, branchId) }

    /**
     * Starts loading a test series' details (the same request as TestSeriesResponseFetcher); the
     * Deferred gives null when the request fails.
     */
    suspend fun getTestSeriesAsync(testSeriesId: String): Deferred<TestSeriesResponse?> =
        safeAsync { testSeriesService.getTestSeriesById(testSeriesId, branchId()) }

    /** The series whose sections screen was loaded last (fetchTestSeriesResponses). */
    private var loadedTestSeriesId: String = ""

    /** The sections of a super section of the series loaded last, for the chosen branch. */
    suspend fun fetchSectionsForSuperSection(superSection: SuperSection): SectionDataItemsList =
        withContext(ioDispatcher) {
            val response = testSeriesService.getSuperSectionSections(loadedTestSeriesId, superSection.id, branchId())
            SectionDataItemsList(superSection.id, response.data.orEmpty())
        }

    /** A test series' details (the same request as getTestSeriesAsync), for its sections screen. */
    suspend fun fetchTestSeriesResponses(testSeriesId: String): TestSeriesSectionsResponses =
        withContext(ioDispatcher) {
            loadedTestSeriesId = testSeriesId
            val response = testSeriesService.getTestSeriesById(testSeriesId, branchId())
            TestSeriesSectionsResponses(response.testSeries, response)
        }

    /** The game campaign shown on the test series sections screen, or null when there is none. */
    suspend fun fetchCgCampaignDetails(): GameCampaign? =
        CgCampaignRepo().getCgCampaignData(section = CgCampaignRepo.Companion.CampaignSection.TEST_SERIES_SECTION)

    /** The test series the student is enrolled in, of the given exam categories and goal. */
    suspend fun getEnrolledTests(categoryIds: String, goalId: String = ""): EnrolledTestsResponse =
        withContext(ioDispatcher) {
            testSeriesService.getAsyncEnrolledTests(projection = ENROLLED_PROJECTION, categoryIds = categoryIds, goalIds = goalId)
        }

    /**
     * The exam-stage chips of a loaded series, one per stage of the student's stage-wise stats in
     * API order, each with its full tests attempted. The student's selected stage is the selected
     * chip; when it names none of the stages the first chip is selected.
     */
    fun getAnalysisStageChips(response: TestSeriesSectionsResponses): List<TestSeriesAnalysisStagesChip> {
        val studentStats = response.testSeriesResponse.testSeries.studentStats
        val stats = studentStats.stageWiseStats
        val selectedStage = studentStats.selectedStage.takeIf { stage -> stats.any { it.stage == stage } }
            ?: stats.firstOrNull()?.stage
        return stats.map { TestSeriesAnalysisStagesChip(it.stage, it.stage == selectedStage, it.fullTestAttempted) }
    }

    /**
     * The analysis of a series (the same request as TestSeriesAnalysisFetcher): the series and one
     * summary row per exam stage, the [selectedStage]'s first.
     */
    suspend fun getTestSeriesAnalysisData(testSeriesId: String, selectedStage: String?): TestSeriesAnalysisData =
        withContext(ioDispatcher) {
            val response = TestSeriesAnalysisFetcher(this@TestSeriesRepo, testSeriesId)(this)
            TestSeriesAnalysisData(response, buildStageSummaryItems(response.testSeries, selectedStage))
        }

    /**
     * A stage with fewer than 3 full tests attempted gets an AttemptMoreFullTestData row, any
     * other a TestSeriesStageSummaryData; the selected stage's row goes first, the rest keep API
     * order (as TestSeriesSectionsViewModel.buildStageSummaryList).
     */
    private fun buildStageSummaryItems(testSeries: TestSeries, selectedStage: String?): List<Any> {
        val list = mutableListOf<Any>()
        testSeries.studentStats.stageWiseStats.forEachIndexed { index, stageStats ->
            val item: Any = if (stageStats.fullTestAttempted < 3) {
                AttemptMoreFullTestData(stageStats.stage, stageStats.fullTestAttempted, index)
            } else {
                TestSeriesStageSummaryData(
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
            }
            if (stageStats.stage == selectedStage) list.add(0, item) else list.add(item)
        }
        return list
    }

    /**
     * The leaderboard of one exam stage of the series (LeaderBoardFetcher), with
     * [noOfFullTestAttempted] passed on for the screen. The student's own row is the response's;
     * without one it is made from the student's stats of that stage in [testSeries] (rank and
     * average percentile). [addPropertiesToTest] prepares a test of the series for display; the
     * leaderboard holds no tests, so it is not called here.
     */
    suspend fun getLeaderboardData(
        testSeriesId: String,
        examStage: String,
        noOfFullTestAttempted: Int,
        testSeries: TestSeries,
        @Suppress("UNUSED_PARAMETER") addPropertiesToTest: (TestSeriesSectionTest, SubmittedTestsResponse?, String) -> Unit
    ): LeaderboardDataForTestSeries = withContext(ioDispatcher) {
        val response = LeaderBoardFetcher(this@TestSeriesRepo, examStage, testSeriesId)(this)
        val rankers = response.data?.leaderboard.orEmpty().map { it.toLeaderboardItem() }
        val myRank = response.data?.myRank?.toLeaderboardItem()
            ?: testSeries.studentStats.stageWiseStats.firstOrNull { it.stage == examStage }?.let {
                LeaderboardItem(
                    name = AppPrefs.getName(),
                    marks = it.averagePercentile.toDouble(),
                    dp = AppPrefs.getDpUrl().orEmpty(),
                    rank = it.rank
                )
            }
        LeaderboardDataForTestSeries(noOfFullTestAttempted, myRank, rankers)
    }

    private fun GetTestSeriesLeaderBoardData.Entry.toLeaderboardItem() = LeaderboardItem(
        name = name.orEmpty(),
        marks = marks ?: 0.0,
        dp = image.orEmpty(),
        rank = rank ?: 0
    )

    /** Saves the student's exam stage of the series (ExamStagePoster); a failed save is ignored. */
    suspend fun updateSelectedStage(testSeriesId: String, examStage: String) =
        coroutineScope { ExamStagePoster(examStage, this@TestSeriesRepo, testSeriesId)(this) }

    private companion object {
        const val CATEGORIES_PROJECTION = "{\"categories\":{\"_id\":1,\"title\":1,\"count\":1}}"
        const val ENROLLED_PROJECTION =
            "{\"testSeries\":{\"id\":1,\"name\":1,\"colourHex\":1,\"freeTestCount\":1,\"studentStats\":1}}"
    }
}
