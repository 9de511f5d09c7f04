package com.dornerio.tbapp.models.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The error body of a refused coupon: success false and the message to show. */
@Keep
data class CouponError(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("message") val message: String? = null
)
