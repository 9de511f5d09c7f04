package com.dornerio.tbapp.models.payment.juspay

import androidx.annotation.Keep
import yl.c_2

/** The JusPay client token the payment SDK calls are signed with, and when it expires. */
@Keep
data class JusPayAuth(
    @field:c_2("clientAuthToken") val clientAuthToken: String = "",
    @field:c_2("clientAuthTokenExpiry") val clientAuthTokenExpiry: String = ""
)
