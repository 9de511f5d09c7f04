package pass.ui

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData

/** The plans of the pass sheet: their details, whether the full price shows, and the best coupon. */
data class PlanDetailsState(
    val data: SuperAndTbPassPlanDetailsData,
    val showEntirePrice: Boolean,
    val coupon: Coupon?
)
