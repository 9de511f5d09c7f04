package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The payment page links of a JusPay order. */
@Keep
data class JusPayPaymentLinks(
    @field:SerializedName("mobile") val mobileLink: String? = null,
    @field:SerializedName("web") val webLink: String? = null
)
