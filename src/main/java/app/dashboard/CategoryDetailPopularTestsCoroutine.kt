/*
 * Wraps the popular-test-series request as a suspend function value that takes a coroutine scope,
 * with all three request arguments fixed when it is constructed.
 */
package app.dashboard

import com.dornerio.tbapp.models.testSeries.popularTests.TestSeriesListResponse
import kotlinx.coroutines.CoroutineScope

class CategoryDetailPopularTestsCoroutine(private val categoryTestRepo: ExploreTestSeriesRepo, private val id: String, private val categoryDetailViewData: String, private val examTypeHierarchyId: String):
    suspend (CoroutineScope) -> TestSeriesListResponse {
    override suspend fun invoke(scope: CoroutineScope): TestSeriesListResponse {
        // The stored values are passed in constructor order, so swapping any two string parameters
        // would still compile but send the wrong request.
        return categoryTestRepo.getPopularTestSeries(
            id,
            categoryDetailViewData,
            examTypeHierarchyId
        )
    }
}
