/*
 * Creates a new CouponApplyViewModel with its own new CouponRepository on every invocation.
 */
package com.dornerio.tbapp.allPayments.fragment

import com.dornerio.tbapp.repo.repositories.CouponRepository
import coupon2.CouponApplyViewModel

internal object PaymentViewModelFactory : () -> CouponApplyViewModel by { CouponApplyViewModel(CouponRepository()) }
