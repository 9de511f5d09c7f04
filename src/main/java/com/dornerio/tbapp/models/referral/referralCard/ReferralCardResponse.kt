/*
 * Nests the card as data.card with every field nullable, so readers null-check success, data and
 * card before showing anything.
 */
package com.dornerio.tbapp.models.referral.referralCard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The referral card the server sends: its heading, description lines and share content. */
@Keep
data class ReferralCardResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * No card field means there is no card to show.
     */
    @Keep
    data class Data(@field:SerializedName("card") val card: Card? = null)

    /**
     * descriptionThread holds the description lines in order; any line may be null, and
     * discountPercent is text.
     */
    @Keep
    data class Card(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("heading") val heading: String? = null,
        @field:SerializedName("descriptionThread") val descriptionThread: List<String?>? = null,
        @field:SerializedName("shareInfo") val shareInfo: ShareInfo? = null,
        @field:SerializedName("referralInfo") val referralInfo: ReferralInfo? = null,
        @field:SerializedName("discountPercent") val discountPercent: String? = null
    )

    /**
     * What sharing sends: a text and an image, either possibly absent.
     */
    @Keep
    data class ShareInfo(
        @field:SerializedName("text") val text: String? = null,
        @field:SerializedName("image") val image: String? = null
    )

    /**
     * The referral text for after a purchase.
     */
    @Keep
    data class ReferralInfo(@field:SerializedName("postPurchase") val postPurchase: String? = null)
}
