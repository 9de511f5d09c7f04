/*
 * Builds one page of a subsection's tests in two dependent repository steps. It first fetches the
 * tests for the skip and limit window, then fetches submission records for those tests' ids. Next
 * it applies the submission data to the tests and packs them into a SectionPageResponse. Series,
 * attempted state and branch all come from the bundle.
 */
package analysis.ui

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads one page of subsection tests and merges their submission state into it
 */
class SectionPageLoader(
    private val bundle: SectionBundle,
    private val section: Section,
    private val subsection: Subsection,
    private val repo: SectionRepo,
    private val skip: Int,
    private val limit: Int,
    private val pageNumber: Int
) {
    suspend fun load(scope: CoroutineScope): SectionPageResponse {
        val seriesId = bundle.testSeriesId
        val sectionId = section.id
        val subsectionId = subsection.id
        val isAttempted = bundle.attemptedState
        val branchId = bundle.selectedBranchId

        // This is awaited at once because the submission fetch needs this response's test ids. The
        // two requests therefore run one after the other, not in parallel.
        val testsDeferred = scope.async {
            repo.fetchSubsectionTests(
                isAttempted, seriesId, sectionId, subsectionId, skip, limit, branchId
            )
        }

        val sectionTestsResponse = testsDeferred.await()
        val testIds = repo.getTestIdsString(sectionTestsResponse)

        val submittedDeferred = scope.async {
            repo.continueSubmittedFetch(seriesId, testIds, branchId)
        }

        val submittedResponse = submittedDeferred.await()

        val results = listOf(sectionTestsResponse, submittedResponse)
        val sectionTests = results[0] as TestSeriesSectionTestsResponse
        val tests = sectionTests.testSeriesSectionTests.tests
        val submitted = results[1] as SubmittedTestsResponse
        // This runs before the response is built, so the page is returned only after the
        // submission data has been applied.
        repo.applySubmittedToTests(sectionTests, submitted)

        val response = SectionPageResponse()
        response.pageNumber = pageNumber
        response.subsection = subsection
        response.skip = skip
        response.limit = limit
        // pageItems and tests hold the same list object, since a cast does not copy. A change made
        // through one shows in the other.
        response.pageItems = tests as ArrayList<Any>
        response.tests = tests
        return response
    }
}
