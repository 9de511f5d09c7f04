package com.dornerio.tbapp.models.payment.netbanking

import androidx.annotation.Keep
import yl.c_2

/** A bank for net banking: the gateway's payment method code of the bank. */
@Keep
data class NetbankingPartner(
    @field:c_2("paymentMethod") val paymentMethod: String = ""
)
