/*
 * Wraps each emitted coupon value, including null, in a CouponPlanUiModel and sets it directly on
 * the view model's couponPlan, on whatever thread collection runs.
 */
package faculty.coupon.promo

import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData
import couponplan.CouponPlanUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class CouponPlanCollector(private val viewModel: FacultyCouponPromoBannerViewModel
) : FlowCollector<FacultyCouponData?> {
    override suspend fun emit(value: FacultyCouponData?) = viewModel.couponPlan.setValue(
            CouponPlanUiModel(facultyCoupon = value)
    )
}
