package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The error body of a refused order, e.g. errorCode "INVALID_COUPON" when its coupon is not valid. */
@Keep
data class OrderCouponErrorResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("errorDetails") val errorDetails: ErrorDetails = ErrorDetails()
) {
    @Keep
    data class ErrorDetails(
        @field:SerializedName("errorCode") val errorCode: String? = null,
        @field:SerializedName("errorMessage") val errorMessage: String? = null
    )
}
