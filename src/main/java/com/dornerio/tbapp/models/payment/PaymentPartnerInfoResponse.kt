package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import yl.c_2

/** The payment partners (cards, UPI, BNPL, ...) offered for an item, in display sequence. */
@Keep
data class PaymentPartnerInfoResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("message") val message: String = "",
    @field:c_2("data") val payPartnerInfoDetails: PaymentPartnersDetails
)
