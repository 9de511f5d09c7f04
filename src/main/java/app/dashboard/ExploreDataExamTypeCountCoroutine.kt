/*
 * Wraps the repository's target-category count lookup as a suspend function value, so it can be
 * launched alongside the other explore-data fetches.
 */
package app.dashboard

import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import kotlinx.coroutines.CoroutineScope

class ExploreDataExamTypeCountCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo):
    suspend (CoroutineScope) -> TargetCategoriesCount {
    override suspend fun invoke(scope: CoroutineScope): TargetCategoriesCount {
        return exploreTestSeriesRepo.getTargetCategoriesCount()
    }
}
