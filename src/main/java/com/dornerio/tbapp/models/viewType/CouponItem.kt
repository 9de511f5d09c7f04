package com.dornerio.tbapp.models.viewType

/** The applied-coupon row of a course list. */
data class CouponItem(var couponCode: String? = null)
