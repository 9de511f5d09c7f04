/*
 * Fetches quick-action data for the test tab as a suspend function with no arguments, returning
 * the wrapped API response.
 */
package app.dashboard

import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class ExploreDataQabCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo) :
    suspend () -> BaseResponse<QABResponse> {
    override suspend fun invoke(): BaseResponse<QABResponse> {
        val testSeriesApi = exploreTestSeriesRepo.getTestSeriesApi()
        // The tab key "test_tab" is fixed, so only test-tab entries are requested.
        return testSeriesApi.getQab("test_tab")
    }
}
