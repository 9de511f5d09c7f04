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
        @field:c_2("validTill") val validTill: String? = null
    )
}
