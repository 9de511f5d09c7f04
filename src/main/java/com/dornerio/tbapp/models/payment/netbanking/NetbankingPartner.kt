package com.dornerio.tbapp.models.payment.netbanking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A bank for net banking: the gateway's payment method code of the bank. */
@Keep
data class NetbankingPartner(
    @field:SerializedName("paymentMethod") val paymentMethod: String = ""
)
