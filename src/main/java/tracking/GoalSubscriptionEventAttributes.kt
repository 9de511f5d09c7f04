package tracking

import androidx.annotation.Keep

/** Values of a goal subscription (plan) event, filled in by the plan screen's view model. */
@Keep
data class GoalSubscriptionEventAttributes(
    @JvmField var subscriptionId: String = "",
    @JvmField var title: String = "",
    @JvmField var oldCost: Int = 0,
    @JvmField var cost: Int = 0,
    @JvmField var discount: Int = 0,
    @JvmField var couponApplied: Boolean = false,
    @JvmField var coupon: String = "",
    @JvmField var goalId: String = "",
    @JvmField var goalTitle: String = "",
    @JvmField var emiPrice: String? = null,
    @JvmField var screen: String = ""
)
