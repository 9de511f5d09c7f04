package com.dornerio.tbapp.models.referral

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A referral offer on the course pages: the course it leads to (blank when it leads to the pass)
 * and the discount percentage that the coupon gives before it expires.
 */
@Keep
data class ReferredUser(
    @field:SerializedName("courseId") val courseId: String = "",
    @field:SerializedName("percentage") val percentage: String = ""
)
