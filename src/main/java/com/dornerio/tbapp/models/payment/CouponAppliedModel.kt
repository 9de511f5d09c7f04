package com.dornerio.tbapp.models.payment

/** What the coupon-applied dialog shows: the discount, the amount saved and the coupon's text. */
data class CouponAppliedModel(
    val discountType: String?,
    val discountValue: Long?,
    val savedAmount: String,
    val couponDesc: String?
)
