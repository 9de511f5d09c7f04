package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The info pop-up of a payment option: its image, title and text. */
@Keep
data class PaymentUiInfo(
    @field:SerializedName("img") val img: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("subtitle") val subtitle: String? = null
)
