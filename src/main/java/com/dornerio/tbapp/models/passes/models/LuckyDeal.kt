/*
 * Gson model of a lucky deal's timing, image, quantity, prize and rules; activity is judged from
 * endTime alone.
 */
package com.dornerio.tbapp.models.passes.models

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.passes.ImageInfo
import java.util.ArrayList
import java.util.Date

data class LuckyDeal(
    @SerializedName("startTime") var startTime: String? = null,
    @SerializedName("endTime") val endTime: String? = null,
    @SerializedName("imageInfo") var imageInfo: ImageInfo? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("prize") val prize: String = "",
    @SerializedName("contestRules") var contestRules: ArrayList<String>? = null,
    @SerializedName("useLimitPerAccount") var useLimitPerAccount: Int? = null
) {

    /**
     * True only when endTime passes AppUtils validation and parses to a moment after the given
     * date; startTime is ignored.
     */
    fun isOfferActive(date: Date?) : Boolean {
        try {
            return if(!AppUtils.isValidServerDate(endTime)) false
            else AppUtils.parseServerTime(endTime).after(date)
        } catch (e : Exception) {}
        return false
    }
}
