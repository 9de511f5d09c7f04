/*
 * Coupon promo screen state; the defaults mean loading, with no data or error yet.
 */
package coupon2

import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData

data class FacultyCouponPromoScreenUiState(

    val data: FacultyCouponData? = null,
    val loading: Boolean = true,
    val error: Throwable? = null
)
