package com.dornerio.tbapp.repo.repositories

// Supplies a new coupon repository instance.
internal object ServiceFactory : () -> CouponRepository {
    /**
     * Each call builds a fresh repository, so callers never share one instance.
     */
    override fun invoke(): CouponRepository = CouponRepository()
}
