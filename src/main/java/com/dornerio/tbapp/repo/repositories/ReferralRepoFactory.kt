package com.dornerio.tbapp.repo.repositories

/**
 * Each invocation builds a new ReferralRepo; no instance is cached.
 */
object ReferralRepoFactory : () -> ReferralRepo {
    override fun invoke() = ReferralRepo()
}
