package com.dornerio.tbapp.models.payment.payInEMI

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A pay-in-EMI partner: the gateway action that starts its payment. */
@Keep
data class PayInEMIPartner(
    @field:SerializedName("action") val action: String = ""
)
