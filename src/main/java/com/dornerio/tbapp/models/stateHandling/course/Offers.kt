package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import yl.c_2

/** The offers of a product as the product endpoint sends them: the offer window and its deals. */
@Keep
data class Offers(
    @c_2("_id") val id: String? = null,
    @c_2("productId") val productId: String? = null,
    @c_2("productName") val productName: String? = null,
    @c_2("offerStartTime") val offerStartTime: String? = null,
    @c_2("offerEndTime") val offerEndTime: String? = null,
    @c_2("stage") val stage: String? = null,
    @c_2("isBestOffer") val isBestOffer: Boolean? = null,
    @c_2("lightningDeal") val lightningDeal: Deal? = null,
    @c_2("normalDeal") val normalDeal: Deal? = null
) {
    @Keep
    data class Deal(
        @c_2("startTime") val startTime: String? = null,
        @c_2("endTime") val endTime: String? = null
    )
}
