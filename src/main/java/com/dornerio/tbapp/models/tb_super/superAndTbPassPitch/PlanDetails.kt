/*
 * Plan details shown when pitching a goal next to a pass: pitch rows, goal names, coupons, pass
 * ownership flags and display toggles. showUpgradeToTalneVik is the only var, so it can change
 * after construction; superAndTbPassComparison is untyped.
 */
package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.misc.ProductPitch

@Keep
data class PlanDetails(
    val pitch: List<ProductPitch> = emptyList(),
    val goalTitle: String = "",
    val coupon: Coupon? = null,
    val goalName: String = "",
    val hasBestCoupon: Coupon? = null,
    val hasTbPass: Boolean = false,
    val hasValidPass: Boolean = false,
    val showEntirePrice: Boolean = false,
    val showRecommendedOnSuper: Boolean = false,
    val showUpgradeToSuper: Boolean = false,
    var showUpgradeToTalneVik: Boolean = false,
    val superAndTbPassComparison: Any? = null
) {
    /** The pitch rows, which the plan comparison card lists as the plans' benefits. */
    val plans: List<ProductPitch> get() = pitch
}
