package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import yl.c_2

/** The payment page links of a JusPay order. */
@Keep
data class JusPayPaymentLinks(
    @field:c_2("mobile") val mobileLink: String? = null,
    @field:c_2("web") val webLink: String? = null
)
