/*
 * Each call creates a new CouponApplyViewModel over a new CouponRepository, built the same way as
 * the enroll dialog's initializer.
 */
package com.dornerio.tbapp.select.velviRa

import com.dornerio.tbapp.repo.repositories.CouponRepository
import coupon2.CouponApplyViewModel

/**
 * Factory initializer for VelviRaFragment's CouponApplyViewModel
 */
internal object VelviRaRepositoryInitializer : () -> CouponApplyViewModel {
    override fun invoke(): CouponApplyViewModel {
        return CouponApplyViewModel(CouponRepository())
    }
}
