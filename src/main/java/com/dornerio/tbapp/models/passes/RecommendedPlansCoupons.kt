/*
 * Holds a coupon list and a selected code that starts empty and can be reassigned.
 */
package com.dornerio.tbapp.models.passes

data class RecommendedPlansCoupons(
        val listOfCoupons: List<Any>,
        var selectedCouponCode: String = "",
)
