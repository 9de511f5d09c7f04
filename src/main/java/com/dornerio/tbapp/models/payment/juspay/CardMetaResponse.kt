package com.dornerio.tbapp.models.payment.juspay

import androidx.annotation.Keep
import yl.c_2

/** What the server knows about a card number: its type, bank and brand, sent with the order. */
@Keep
data class CardMetaResponse(@field:c_2("data") val metaDetails: CardMetaDetails? = null) {
    @Keep
    data class CardMetaDetails(
        @field:c_2("id") val id: String? = null,
        @field:c_2("type") val type: String = "",
        @field:c_2("bank") val bank: String = "",
        @field:c_2("brand") val brand: String = ""
    )
}
