/*
 * Holds an order's payment status reply. When the data key is absent, the details default to an
 * empty object whose status is null and whose transaction id is empty.
 */
package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An order's payment status; "CHARGED" means the payment went through. */
@Keep
data class PaymentStatusResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val paymentStatusDetails: PaymentStatusDetails = PaymentStatusDetails()
) {
    @Keep
    data class PaymentStatusDetails(
        @field:SerializedName("paymentStatus") val paymentStatus: String? = null,
        @field:SerializedName("transactionId") val transactionId: String = ""
    )
}
