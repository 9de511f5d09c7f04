package com.dornerio.tbapp.models.coupon

import androidx.annotation.Keep
import yl.c_2

/** The error body of a refused coupon: success false and the message to show. */
@Keep
data class CouponError(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("message") val message: String? = null
)
