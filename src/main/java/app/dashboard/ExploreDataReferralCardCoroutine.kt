/*
 * Wraps the referral-card request as a suspend function value that takes a coroutine scope, using
 * the repository's test repo.
 */
package app.dashboard

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import kotlinx.coroutines.CoroutineScope

class ExploreDataReferralCardCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo):
    suspend (CoroutineScope) -> ReferralCardResponse {
    override suspend fun invoke(scope: CoroutineScope): ReferralCardResponse {
        val referralRepo = ExploreTestSeriesRepo.getTestRepo(exploreTestSeriesRepo)
        // The first two arguments are empty and the context is fixed to "testSeries".
        return referralRepo.getReferralCard("", "", "testSeries")
    }
}
