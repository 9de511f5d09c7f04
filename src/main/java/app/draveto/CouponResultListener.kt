/*
 * Callback contract for a coupon attempt's outcome: the server response on success, or the thrown
 * error, each with the code.
 */
package app.draveto

import android.content.Context
import com.dornerio.tbapp.models.coupon.CouponCodeResponse

interface CouponResultListener {
    fun onCouponApplied(couponCodeResponse: CouponCodeResponse, couponCode: String, context: android.content.Context?, source: String)
    fun onError(e: Throwable, couponCode: String)
}
