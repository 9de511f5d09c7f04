package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the coupon bottom curtain event analytics event, filled in by the screens that report it. */
@Keep
data class CouponBottomCurtainEventAttributes(
    @JvmField var goalID: String = "",
    @JvmField var goalName: String = "",
    @JvmField var productIDs: String = "",
    @JvmField var productNames: String = "",
    @JvmField var productType: String = "",
    @JvmField var couponCode: String = "",
    @JvmField var discountValuePercent: String = "",
    @JvmField var client: String = "",
    @JvmField var screen: String = "",
    @JvmField var category: String = "",
    @JvmField var goalId: String = "",
    @JvmField var parentGoalId: String = "",
    @JvmField var couponId: String = "",
    @JvmField var productIds: String = "",
    @JvmField var picType: String = "",
    @JvmField var discountValue: String = "",
    @JvmField var device: String = "",
    @JvmField var sourcePage: String = ""
)
