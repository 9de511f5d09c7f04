package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import yl.c_2

/** The info pop-up of a payment option: its image, title and text. */
@Keep
data class PaymentUiInfo(
    @field:c_2("img") val img: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("subtitle") val subtitle: String? = null
)
