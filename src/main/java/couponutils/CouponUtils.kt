package couponutils

import app.pass.pitch.CountdownTimer
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/** Helpers for dynamic coupons shown with a pass. */
object CouponUtils {

    /** Milliseconds from now until [coupon] expires (its expiresOn server time); 0 once it has expired. */
    @JvmStatic
    fun getRemainingTime(coupon: Coupon): Long = CountdownTimer.getTimeLeft(coupon.expiresOn, null)

    /** Whether the coupon chip is shown for [coupon]: there is a coupon with a code that has not expired. */
    @JvmStatic
    fun shouldShowCouponChip(coupon: Coupon?): Boolean =
        coupon != null && coupon.code.isNotEmpty() && getRemainingTime(coupon) > 0
}
