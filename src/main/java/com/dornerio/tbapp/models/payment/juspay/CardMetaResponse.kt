package com.dornerio.tbapp.models.payment.juspay

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What the server knows about a card number: its type, bank and brand, sent with the order. */
@Keep
data class CardMetaResponse(@field:SerializedName("data") val metaDetails: CardMetaDetails? = null) {
    @Keep
    data class CardMetaDetails(
        @field:SerializedName("id") val id: String? = null,
        @field:SerializedName("type") val type: String = "",
        @field:SerializedName("bank") val bank: String = "",
        @field:SerializedName("brand") val brand: String = ""
    )
}
