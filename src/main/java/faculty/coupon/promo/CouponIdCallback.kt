/*
 * A zero-argument function that passes only the captured coupon's couponCode to the callback when
 * invoked.
 */
package faculty.coupon.promo

import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData

class CouponIdCallback(private val callback: (String?) -> Unit, private val data: FacultyCouponData) : Function0<Unit> {
    override fun invoke() = callback.invoke(data.couponCode)
}
