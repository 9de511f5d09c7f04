package com.dornerio.tbapp.models.scholarshipTest.courseReward

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * The "scholarship won" card of a course page: the coupon the student won in a scholarship test
 * and the test it was won in.
 */
@Keep
data class SelectRewardItem(
    val coupon: Coupon,
    val test: Test,
    val isSkillCourse: Boolean = false
) {
    @Keep
    data class Test(
        val id: String? = null,
        val title: String = ""
    )
}
