package com.dornerio.tbapp.models.payment.payInEMI

import androidx.annotation.Keep
import yl.c_2

/** A pay-in-EMI partner: the gateway action that starts its payment. */
@Keep
data class PayInEMIPartner(
    @field:c_2("action") val action: String = ""
)
