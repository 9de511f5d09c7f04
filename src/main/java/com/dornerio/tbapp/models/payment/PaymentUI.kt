package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One payment option (a card, wallet, bank, UPI app or pay-later partner): its id, texts and image,
 * and for pay-in-EMI partners the gateway, plan and redirect link.
 */
@Keep
data class PaymentUI(
    @field:SerializedName("ppid") val ppid: String = "",
    @field:SerializedName("title") val title: String = "",
    @field:SerializedName("shortTitle") val shortTitle: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("shortDescription") val shortDescription: String? = null,
    @field:SerializedName("img") val img: String? = null,
    @field:SerializedName("info") val info: PaymentUiInfo? = null,
    @field:SerializedName("pg") val pg: String? = null,
    @field:SerializedName("plan") val plan: String? = null,
    @field:SerializedName("redirectionUrl") val redirectionUrl: String? = null
)
