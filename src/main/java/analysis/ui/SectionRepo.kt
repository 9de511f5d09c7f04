package analysis.ui

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SectionRepo(
    private val testAPIInterface: TakeTestAPIInterface
) {

    /**
     * Wraps the single fetch in coroutineScope, so cancelling the caller cancels the request and
     * any failure is rethrown here.
     */
    suspend fun getSubmittedTestsResponseFromSectionFreeTestItemsAndSubSectionItems(
            testSeriesId: String,
            memberId: String,
            token: String
    ): SubmittedTestsResponse = coroutineScope {
        val testSubmissionsAsync = async {
            fetchSubmittedTestsResponse(testSeriesId, memberId, token)
        }
        // Awaiting straight after async runs the fetch sequentially; the result matches a direct
        // call to fetchSubmittedTestsResponse.
        testSubmissionsAsync.await()
    }

    /**
     * Performs the same request as the method above; both return the unmodified submitted-tests
     * response.
     */
    suspend fun getSubmittedTestsResponseFromSuggestedSubSectionAndPreviousSubmittedItemsAndPrepareList(
            testSeriesId: String,
            memberId: String,
            token: String
    ): SubmittedTestsResponse = coroutineScope {
        val getSubmittedTestsResponseAsync = async {
            fetchSubmittedTestsResponse(testSeriesId, memberId, token)
        }
        getSubmittedTestsResponseAsync.await()
    }

    private suspend fun fetchSubmittedTestsResponse(
            testSeriesId: String,
            memberId: String,
            token: String
    ): SubmittedTestsResponse {
        // Passes the token unchanged as the authorization argument.
        return testAPIInterface.continueSubmittedFetch(
                testSeriesId = testSeriesId,
                memberId = memberId,
                authorization = token
        )
    }

}
