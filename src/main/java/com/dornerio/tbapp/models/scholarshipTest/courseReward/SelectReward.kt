package com.dornerio.tbapp.models.scholarshipTest.courseReward

import androidx.annotation.Keep
import yl.c_2

/** The scholarship reward the student won on a course. */
@Keep
data class SelectReward(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("discount") val discount: Int? = null,
        @field:c_2("couponCode") val couponCode: String? = null,
        @field:c_2("validTill") val validTill: String? = null,
        /** The coupon won, and the scholarship test it was won in (the course page's reward card). */
        @field:c_2("coupon") val coupon: com.dornerio.tbapp.models.dynamicCoupons.Coupon? = null,
        @field:c_2("test") val test: SelectRewardItem.Test? = null
    )
}
