/*
 * Fetches the coupons for one course through the repository's coupon store. Nothing is caught
 * here, so any failure reaches the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse

internal class CourseCouponFetchContinuation(
    private val repo: VelviRaRepo,
    private val courseId: String,
) {
    suspend operator fun invoke(): DraveToResponse =
        couponRepository(repo).fetchCoupons(courseId)

    private fun couponRepository(r: VelviRaRepo): CouponRepository =
        r.couponStore
}
