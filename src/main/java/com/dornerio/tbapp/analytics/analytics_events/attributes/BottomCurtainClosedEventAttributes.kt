package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * What a bottom curtain being closed reports: the goal page it belongs to and, for coupon curtains,
 * the parent goal, coupon and products.
 */
@Keep
data class BottomCurtainClosedEventAttributes(
    @JvmField var pageInfoId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var goalId: String = "",
    @JvmField var alnoLiaId: String = "",
    @JvmField var instanceType: String = "",
    @JvmField var instanceFrom: String = "",
    @JvmField var parentGoalId: String = "",
    @JvmField var couponId: String = "",
    @JvmField var productIds: String = "",
    @JvmField var bottomCurtainType: String = "",
    @JvmField var sourcePage: String = ""
)
