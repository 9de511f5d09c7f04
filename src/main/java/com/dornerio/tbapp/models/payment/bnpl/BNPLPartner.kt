package com.dornerio.tbapp.models.payment.bnpl

import androidx.annotation.Keep
import yl.c_2

/** A pay-later partner: the gateway action that starts its payment. */
@Keep
data class BNPLPartner(
    @field:c_2("action") val action: String = ""
)
