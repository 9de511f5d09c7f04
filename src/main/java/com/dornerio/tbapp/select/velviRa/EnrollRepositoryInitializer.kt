/*
 * Each call builds a new CouponApplyViewModel backed by its own new CouponRepository, with no
 * arguments or saved state passed in.
 */
package com.dornerio.tbapp.select.velviRa

import com.dornerio.tbapp.repo.repositories.CouponRepository
import coupon2.CouponApplyViewModel

/**
 * Factory initializer for VelviRaEnrollDialogFragment's CouponApplyViewModel
 */
internal object EnrollRepositoryInitializer : () -> CouponApplyViewModel {
    override fun invoke(): CouponApplyViewModel {
        return CouponApplyViewModel(CouponRepository())
    }
}
