/*
 * Builds the goal's test-series home screen as an ordered List<Any> of headings and section
 * models, and pages through the previous-paper and test-series lists saved during that build.
 * getGoalPlan fetches the suggested test first, because its test series id decides whether a
 * second lookup runs. It then fetches enrolled tests, mock tests and previous-paper targets, and
 * hands every result to combineSections. pypList and testSeriesList are filled only while that
 * runs, so the paging methods depend on an earlier getGoalPlan call.
 */
package app.testseries

import android.content.res.Resources
import android.util.ArrayMap
import app.api2.ExamApi
import app.api2.StudentTargetApi
import app.mapping.ChunkBuffer
import app.tabs.RoundedTabModel
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLorResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTestsResponse
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import com.dornerio.tbapp.resource_module.R
import courses.domain.CoursesRepository
import kotlinx.coroutines.withContext

class TestRepoImpl(
    private val resources: Resources
) : TestSeriesRepo(), CoursesRepository {

    /**
     * A second TestSeriesRepo, created on first access to repo and reused after that; the
     * suggestion and test-series lookups go through it, while getEnrolledTests, retrofit and
     * ioDispatcher come from this class's own base.
     */
    private val repoLazy = lazy { TestSeriesRepo() }
    private val repo: TestSeriesRepo get() = repoLazy.value

    private val testSeriesApi = retrofit.create(ExamApi::class.java)
    private val pypApi = retrofit.create(StudentTargetApi::class.java)

    /**
     * Written by addTestSeriesSections and read by the paging methods; both stay null until a
     * non-empty response is seen, and a later empty response does not clear them.
     */
    private var testSeriesList: List<Any>? = null
    private var pypList: List<Any>? = null

    override suspend fun getGoalPlan(goalId: String): List<Any> = withContext(ioDispatcher) {
        // Awaited before the other calls start, since its testSeriesId decides whether
        // getTestSeriesAsync is launched.
        val suggestedDeferred = safeAsync { repo.getWelnoLor(goalId) }
        val suggested = suggestedDeferred.await()
        val testID = suggested?.welnoLor?.testSeriesId
        // The test series lookup runs only when the suggestion, its welnoLor and its testSeriesId
        // are all present; otherwise testSeriesResponse is null and no resume card is shown.
        val testSeriesResponseDeferred = if (suggested != null && suggested.welnoLor != null && testID != null) {
            repo.getTestSeriesAsync(testID)
        } else null

        // These three are all launched before any is awaited, so they run at the same time; a null
        // result only drops its section.
        val enrolledTestDeferred = safeAsync { getEnrolledTests("", goalId = goalId) }
        val allMockTestDeferred = safeAsync { testSeriesApi.getTestSeries(goalId,true,0,0) }
        val pypDeferred = safeAsync { pypApi.getPyPTargetsByGoal(goalId,0,0) }

        val enrolledTests = enrolledTestDeferred.await()
        val allMockTests = allMockTestDeferred.await()
        val pypTargets = pypDeferred.await()
        val testSeriesResponse = testSeriesResponseDeferred?.await()

        val homeList: List<Any> = combineSections(enrolledTests, suggested, allMockTests, pypTargets,testSeriesResponse)

        return@withContext homeList
    }

    private fun combineSections(
        enrolledTests: EnrolledTestsResponse?,
        welnoLorResponse: WelnoLorResponse?,
        allMockTestsResponse: BaseResponse<TestSeriesList>?,
        pypResponse: SuperGroupTargets_PyPResponse?,
        testSeriesResponse: TestSeriesResponse?,
    ): List<Any> {
        val homeList = mutableListOf<Any>()

        addResumeTest(welnoLorResponse,testSeriesResponse,homeList)

        val testSeries = enrolledTests?.data?.testSeries
        // The enrolled heading and data are added only when at least one enrolled test series is
        // present.
        if (enrolledTests?.data != null && !testSeries.isNullOrEmpty()) {
            homeList.add(SyriLinScreenHeading(R.string.enrolled_test_series))
            homeList.add(enrolledTests.data!!)
        }

        // Added on every call, even when all other sections are empty.
        homeList.add(ViewAttemptedTestCard(R.string.all_attempted_tests))

        addTestSeriesSections(homeList, allMockTestsResponse, pypResponse)

        return homeList
    }

    private fun addResumeTest(welnoLorResponse: WelnoLorResponse?, testSeriesResponse: TestSeriesResponse?, homeList: MutableList<Any>) {
        // Only a resumable suggestion whose section test and fetched test series both exist yields
        // a card; any missing piece returns from let early and adds nothing.
        welnoLorResponse?.welnoLor?.takeIf { it.isResumbleTest }?.let {
            if (it.testSeriesSectionTest == null || testSeriesResponse?.testSeries == null) return@let

            // The fields are set on the suggestion's own section test object, so the welnoLor
            // added below carries them.
            it.testSeriesSectionTest?.testSeries = testSeriesResponse.testSeries

            it.testSeriesSectionTest?.run {
                curTime = welnoLorResponse.curTime ?: ""
                cta = R.string.resume_test
                module = ""
                testSection = ""
                testSubSection = ""
                testPrimaryExam = ""
                testExamCategory = ""


                parentProductName = testSeriesResponse.testSeries.details.name
                parentProductId = testSeriesResponse.testSeries.details.id
                parentProductCategory = "Test Series"
                parentProductType = "Test Series"
                parentFree = testSeriesResponse.testSeries.details.isFree
                // parentInPass becomes true if any purchase entry has type TBPass; it is never set
                // to false here.
                testSeriesResponse.testSeries.details.purchaseInfo?.forEach {
                    if (it?.type == "TBPass") {
                        parentInPass = true
                    }
                }
                testExpiry = endTime

                resumable = true
            }

            homeList.add(SyriLinScreenHeading(R.string.continue_test))
            homeList.add(welnoLorResponse.welnoLor!!)
        }
    }

    private fun addTestSeriesSections(homeList: MutableList<Any>, allMockTestsResponse: BaseResponse<TestSeriesList>?, pypResponse: SuperGroupTargets_PyPResponse?) {
        val dataMap = ArrayMap<Int, List<Any>>()

        var hasPyP = false
        pypResponse?.data?.targets?.takeIf { it.isNotEmpty() }?.let {
            pypList = it.toList()
            val pypArrayList = mutableListOf<Any>()
            // Passes 7 as the page argument, the same parameter getClassesByPage takes from its
            // caller.
            ChunkBuffer.addItems(7, pypArrayList, pypList)
            dataMap[R.string.pyp] = pypArrayList

            if (!pypList.isNullOrEmpty())
                pypArrayList.add(
                    ViewAllModel(
                        title = resources.getString(R.string.view_all),
                        type = R.string.pyp
                    )
                )
            hasPyP = true
        }

        // Set to false by the run branch only when the response, its data or its list is null or
        // the list is empty; the let block yields Unit, which is non-null, so run never follows a
        // taken let.
        var hasTestSeries = true

        allMockTestsResponse?.data?.testSeries?.takeIf { it.isNotEmpty() }?.let {
            testSeriesList = it.toList()
            val testSeriesArrayList = mutableListOf<Any>()
            ChunkBuffer.addItems(7, testSeriesArrayList, testSeriesList)
            dataMap[R.string.test_series] = testSeriesArrayList

            if (!testSeriesList.isNullOrEmpty())
                testSeriesArrayList.add(
                    ViewAllModel(
                        title = resources.getString(R.string.view_more) + " " + resources.getString(
                            R.string.test_series
                        ),
                        type = R.string.test_series
                    )
                )
        } ?: run { hasTestSeries = false }

        // Added when at least one tab has data; for example, previous papers with no mock tests
        // gives a model holding only the previous-paper tab.
        if (hasPyP || hasTestSeries) {
            homeList.add(SyriLinScreenHeading(titleId = R.string.all_mock_tests))
            homeList.add(RoundedTabModel(dataMap))
        }

    }

    /**
     * Returns the requested page of the saved previous-paper list; getTagsByPage does the same
     * over testSeriesList.
     */
    override fun getClassesByPage(page: Int): List<Any> {
        val pageContent = mutableListOf<Any>()
        ChunkBuffer.addItems(page, pageContent, pypList)
        return pageContent
    }

    override fun getTagsByPage(page: Int): List<Any> {
        val pageContent = mutableListOf<Any>()
        ChunkBuffer.addItems(page, pageContent, testSeriesList)
        return pageContent
    }
}
