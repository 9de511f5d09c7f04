/*
 * Suspend use case that fixes exam, subject, sort order and page size at construction and forwards
 * them unchanged to fetchPopularTests on every call.
 */
package app.dashboard

import com.dornerio.tbapp.models.testSeries.popularTests.TestSeriesListResponse

class PopularTestsCoroutine(
    private val repo: ExploreTestSeriesRepo,
    private val examId: String,
    private val subjectId: String,
    private val sortOrder: String,
    private val pageSize: String
) {
    suspend operator fun invoke(): TestSeriesListResponse {
        return repo.fetchPopularTests(examId, subjectId, sortOrder, pageSize)
    }
}
