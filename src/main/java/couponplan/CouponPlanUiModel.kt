package couponplan

import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData

/** What the faculty coupon banner shows: the faculty's coupon plan, or null when there is none. */
data class CouponPlanUiModel(
    val facultyCoupon: FacultyCouponData? = null
)
