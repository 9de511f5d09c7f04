/*
 * A zero-argument callback that passes the promo fixed at construction to report, so every call
 * reports the same object.
 */
package faculty.coupon.promo

import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData

class CouponClickAction(private val report: (FacultyCouponData) -> Unit, private val promo: FacultyCouponData) : Function0<Unit> {
    override fun invoke() {
        report(promo)
    }
}
