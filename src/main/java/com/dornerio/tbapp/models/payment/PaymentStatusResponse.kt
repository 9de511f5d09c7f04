package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import yl.c_2

/** An order's payment status; "CHARGED" means the payment went through. */
@Keep
data class PaymentStatusResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val paymentStatusDetails: PaymentStatusDetails = PaymentStatusDetails()
) {
    @Keep
    data class PaymentStatusDetails(
        @field:c_2("paymentStatus") val paymentStatus: String? = null,
        @field:c_2("transactionId") val transactionId: String = ""
    )
}
