/*
 * Singleton factory function that returns a new ReferralsRepo, aliased here as ReferralRepo, on
 * each call.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.repo.repositories.ReferralsRepo as ReferralRepo

object ReferralRepoFactory : () -> ReferralRepo {
    override fun invoke() = ReferralRepo()
}
