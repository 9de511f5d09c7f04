package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the bottom curtain clicked event analytics event, filled in by the screens that report it. */
@Keep
data class BottomCurtainClickedEventAttributes(
    @JvmField var goalID: String = "",
    @JvmField var goalName: String = "",
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var pageInfoId: String = "",
    @JvmField var goalId: String = "",
    @JvmField var alnoLiaId: String = "",
    @JvmField var instanceType: String = "",
    @JvmField var instanceFrom: String = "",
    @JvmField var eventTitle: String = "",
    @JvmField var parentGoalId: String = "",
    @JvmField var couponId: String = "",
    @JvmField var productIds: String = "",
    @JvmField var bottomCurtainType: String = "",
    @JvmField var sourcePage: String = "",
    @JvmField var curtainPurchaseIntent: String = ""
)
