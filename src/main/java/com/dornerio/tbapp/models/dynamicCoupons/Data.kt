package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

import serialization.JsonFieldName

/**
 * Wraps the coupon list under the "coupons" key. The list is non-null, but it may be empty.
 */
@Keep
data class Data(
    @JsonFieldName("coupons")
    val coupons: List<Coupon>
)
