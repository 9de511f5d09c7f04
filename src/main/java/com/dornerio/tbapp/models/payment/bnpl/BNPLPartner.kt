package com.dornerio.tbapp.models.payment.bnpl

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A pay-later partner: the gateway action that starts its payment. */
@Keep
data class BNPLPartner(
    @field:SerializedName("action") val action: String = ""
)
