package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The payment partners (cards, UPI, BNPL, ...) offered for an item, in display sequence. */
@Keep
data class PaymentPartnerInfoResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("message") val message: String = "",
    @field:SerializedName("data") val payPartnerInfoDetails: PaymentPartnersDetails
)
