package com.dornerio.tbapp.models.referral.referralCard

import androidx.annotation.Keep
import yl.c_2

/** The referral card the server sends: its heading, description lines and share content. */
@Keep
data class ReferralCardResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("card") val card: Card? = null)

    @Keep
    data class Card(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("heading") val heading: String? = null,
        @field:c_2("descriptionThread") val descriptionThread: List<String?>? = null,
        @field:c_2("shareInfo") val shareInfo: ShareInfo? = null,
        @field:c_2("referralInfo") val referralInfo: ReferralInfo? = null,
        @field:c_2("discountPercent") val discountPercent: String? = null
    )

    @Keep
    data class ShareInfo(
        @field:c_2("text") val text: String? = null,
        @field:c_2("image") val image: String? = null
    )

    @Keep
    data class ReferralInfo(@field:c_2("postPurchase") val postPurchase: String? = null)
}
