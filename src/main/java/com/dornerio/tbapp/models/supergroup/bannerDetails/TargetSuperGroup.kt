package com.dornerio.tbapp.models.supergroup.bannerDetails

import androidx.annotation.Keep
import yl.c_2

/** An exam group with its promotional banners, and the server time they were fetched at. */
@Keep
data class TargetSuperGroup(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("banners") val banners: List<Banner> = emptyList(),
    var currentTime: String? = null
) {
    @Keep
    data class Banner(
        @field:c_2("productId") val productId: String? = null,
        @field:c_2("productName") val productName: String? = null,
        @field:c_2("key") val key: String? = null,
        @field:c_2("image") val image: String? = null,
        @field:c_2("deeplink") val deeplink: String? = null,
        @field:c_2("promotionType") val promotionType: String? = null,
        @field:c_2("promotionName") val promotionName: String? = null,
        @field:c_2("timerActive") val timerActive: String? = null,
        @field:c_2("timerStartTime") val timerStartTime: String? = null,
        @field:c_2("timerEndTime") val timerEndTime: String? = null,
        @field:c_2("timerText") val timerText: String? = null
    )
}
