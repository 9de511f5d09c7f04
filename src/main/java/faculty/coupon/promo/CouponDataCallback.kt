/*
 * A zero-argument function that, when invoked, passes its captured coupon data, possibly null, to
 * the callback.
 */
package faculty.coupon.promo

import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData

class CouponDataCallback(private val callback:(FacultyCouponData?) -> Unit, private val data: FacultyCouponData?) : Function0<Unit> {
    override fun invoke() = callback.invoke(data)
}
