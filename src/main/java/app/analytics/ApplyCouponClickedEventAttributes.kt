package app.analytics

import androidx.annotation.Keep

/** Values of the apply coupon clicked event analytics event, filled in by the screens that report it. */
@Keep
data class ApplyCouponClickedEventAttributes(
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var productType: String = "",
    @JvmField var productCost: String = "",
    @JvmField var category: String = ""
)
