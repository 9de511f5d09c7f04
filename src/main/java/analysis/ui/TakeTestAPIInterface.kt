package analysis.ui

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The submitted tests of a test series for one student, fetched with that student's token. */
interface TakeTestAPIInterface {
    @GET("api/v1/test-series/{testSeriesId}/tests/submissions")
    suspend fun continueSubmittedFetch(
        @Path("testSeriesId") testSeriesId: String,
        @Query("memberId") memberId: String,
        @Header("Authorization") authorization: String
    ): SubmittedTestsResponse
}
