/*
 * Fetches the current user's pass details as a suspend function value that takes a coroutine
 * scope, through the series repository accessor.
 */
package app.dashboard

import com.dornerio.tbapp.models.events.UserPassDetailsData
import kotlinx.coroutines.CoroutineScope

class ExploreDataStudentPassCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo):
    suspend (CoroutineScope) -> UserPassDetailsData {
    override suspend fun invoke(scope: CoroutineScope): UserPassDetailsData {
        return ExploreTestSeriesRepo.getSeriesRepo(exploreTestSeriesRepo).getUserPassDetails()
    }
}
