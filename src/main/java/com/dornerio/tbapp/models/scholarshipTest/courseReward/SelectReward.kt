package com.dornerio.tbapp.models.scholarshipTest.courseReward

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The scholarship reward the student won on a course. */
@Keep
data class SelectReward(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("discount") val discount: Int? = null,
        @field:SerializedName("couponCode") val couponCode: String? = null,
        @field:SerializedName("validTill") val validTill: String? = null,
        /** The coupon won, and the scholarship test it was won in (the course page's reward card). */
        @field:SerializedName("coupon") val coupon: com.dornerio.tbapp.models.dynamicCoupons.Coupon? = null,
        @field:SerializedName("test") val test: SelectRewardItem.Test? = null
    )
}
