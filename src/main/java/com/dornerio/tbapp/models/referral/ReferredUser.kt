package com.dornerio.tbapp.models.referral

import androidx.annotation.Keep
import yl.c_2

/**
 * A referral offer on the course pages: the course it leads to (blank when it leads to the pass)
 * and the discount percentage that the coupon gives before it expires.
 */
@Keep
data class ReferredUser(
    @field:c_2("courseId") val courseId: String = "",
    @field:c_2("percentage") val percentage: String = ""
)
