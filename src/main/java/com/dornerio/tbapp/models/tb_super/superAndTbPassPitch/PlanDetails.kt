package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

@Keep
data class PlanDetails(
    val pitch: List<Any> = emptyList(),
    val goalTitle: String = "",
    val coupon: Coupon? = null,
    val goalName: String = "",
    val hasBestCoupon: Coupon? = null,
    val hasTbPass: Boolean = false,
    val hasValidPass: Boolean = false,
    val plans: List<Any> = emptyList(),
    val showEntirePrice: Boolean = false,
    val showRecommendedOnSuper: Boolean = false,
    val showUpgradeToSuper: Boolean = false,
    var showUpgradeToTalneVik: Boolean = false,
    val superAndTbPassComparison: Any? = null
)
