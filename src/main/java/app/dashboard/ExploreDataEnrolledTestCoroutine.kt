/*
 * Wraps the enrolled-tests request as a suspend function value that takes a coroutine scope,
 * without tying it to one exam.
 */
package app.dashboard

import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTestsResponse
import kotlinx.coroutines.CoroutineScope

class ExploreDataEnrolledTestCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo):
    suspend (CoroutineScope) -> EnrolledTestsResponse {
    override suspend fun invoke(scope: CoroutineScope): EnrolledTestsResponse {
        // Unlike the category-detail version, this always passes an empty exam id.
        return exploreTestSeriesRepo.getEnrolledTests("")
    }
}
