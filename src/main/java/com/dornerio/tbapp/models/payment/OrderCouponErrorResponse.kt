package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import yl.c_2

/** The error body of a refused order, e.g. errorCode "INVALID_COUPON" when its coupon is not valid. */
@Keep
data class OrderCouponErrorResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("message") val message: String? = null,
    @field:c_2("errorDetails") val errorDetails: ErrorDetails = ErrorDetails()
) {
    @Keep
    data class ErrorDetails(
        @field:c_2("errorCode") val errorCode: String? = null,
        @field:c_2("errorMessage") val errorMessage: String? = null
    )
}
