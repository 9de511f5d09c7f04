package com.dornerio.tbapp.models.payment.juspay

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The JusPay client token the payment SDK calls are signed with, and when it expires. */
@Keep
data class JusPayAuth(
    @field:SerializedName("clientAuthToken") val clientAuthToken: String = "",
    @field:SerializedName("clientAuthTokenExpiry") val clientAuthTokenExpiry: String = ""
)
