package com.dornerio.tbapp.models.mockTest

/** The row under a pass that tells which coupon code was applied. */
class TestPassCouponItem {
    var couponCode: String? = null
}
