/*
 * Wraps the enrolled-tests request for one exam id as a suspend function value that takes a
 * coroutine scope and returns the repository's response.
 */
package app.dashboard

import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTestsResponse
import kotlinx.coroutines.CoroutineScope

class CategoryDetailEnrolledTestCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo, private val exploreTabExamId: String):
    suspend (CoroutineScope) -> EnrolledTestsResponse {
    override suspend fun invoke(scope: CoroutineScope): EnrolledTestsResponse {
        return exploreTestSeriesRepo.getEnrolledTests(exploreTabExamId)
    }
}
