/*
 * Maps an offer as Gson reads it. Every field is nullable and defaults to null, so a missing key
 * simply stays null. The offer window and each deal's window stay as raw time strings, and nothing
 * here parses or compares them. A lightning deal and a normal deal can be present together, either
 * one, or neither.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The offers of a product as the product endpoint sends them: the offer window and its deals. */
@Keep
data class Offers(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("productName") val productName: String? = null,
    @SerializedName("offerStartTime") val offerStartTime: String? = null,
    @SerializedName("offerEndTime") val offerEndTime: String? = null,
    @SerializedName("stage") val stage: String? = null,
    @SerializedName("isBestOffer") val isBestOffer: Boolean? = null,
    @SerializedName("lightningDeal") val lightningDeal: Deal? = null,
    @SerializedName("normalDeal") val normalDeal: Deal? = null
) {
    /**
     * Gives both the lightning and the normal deal the same shape. Either end of the window may be
     * absent.
     */
    @Keep
    data class Deal(
        @SerializedName("startTime") val startTime: String? = null,
        @SerializedName("endTime") val endTime: String? = null
    )
}
