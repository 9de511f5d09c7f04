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
import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SelectedExamStageBodyModel
import kotlinx.coroutines.Deferred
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

    private companion object {
        const val CATEGORIES_PROJECTION = "{\"categories\":{\"_id\":1,\"title\":1,\"count\":1}}"
        const val ENROLLED_PROJECTION =
            "{\"testSeries\":{\"id\":1,\"name\":1,\"colourHex\":1,\"freeTestCount\":1,\"studentStats\":1}}"
    }
}
