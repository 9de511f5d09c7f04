/*
 * Gson parses each group and its banners out of the banner response. currentTime is a var without
 * a SerializedName, so it can be set after parsing, for example from the response's curTime.
 */
package com.dornerio.tbapp.models.supergroup.bannerDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam group with its promotional banners, and the server time they were fetched at. */
@Keep
data class TargetSuperGroup(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("banners") val banners: List<Banner> = emptyList(),
    var currentTime: String? = null
) {
    /**
     * Every banner field is a nullable String, the timer flag and times included, so code that
     * reads timerActive, timerStartTime or timerEndTime has to convert them itself and cope with
     * null.
     */
    @Keep
    data class Banner(
        @field:SerializedName("productId") val productId: String? = null,
        @field:SerializedName("productName") val productName: String? = null,
        @field:SerializedName("key") val key: String? = null,
        @field:SerializedName("image") val image: String? = null,
        @field:SerializedName("deeplink") val deeplink: String? = null,
        @field:SerializedName("promotionType") val promotionType: String? = null,
        @field:SerializedName("promotionName") val promotionName: String? = null,
        @field:SerializedName("timerActive") val timerActive: String? = null,
        @field:SerializedName("timerStartTime") val timerStartTime: String? = null,
        @field:SerializedName("timerEndTime") val timerEndTime: String? = null,
        @field:SerializedName("timerText") val timerText: String? = null
    )
}
