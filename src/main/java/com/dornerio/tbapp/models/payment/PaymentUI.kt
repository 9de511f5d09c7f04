package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import yl.c_2

/**
 * One payment option (a card, wallet, bank, UPI app or pay-later partner): its id, texts and image,
 * and for pay-in-EMI partners the gateway, plan and redirect link.
 */
@Keep
data class PaymentUI(
    @field:c_2("ppid") val ppid: String = "",
    @field:c_2("title") val title: String = "",
    @field:c_2("shortTitle") val shortTitle: String? = null,
    @field:c_2("description") val description: String? = null,
    @field:c_2("shortDescription") val shortDescription: String? = null,
    @field:c_2("img") val img: String? = null,
    @field:c_2("info") val info: PaymentUiInfo? = null,
    @field:c_2("pg") val pg: String? = null,
    @field:c_2("plan") val plan: String? = null,
    @field:c_2("redirectionUrl") val redirectionUrl: String? = null
)
