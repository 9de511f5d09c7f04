package coupon

import android.view.View
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem

/** Click listener of the test-pass coupon card, bound as its layout's couponSection variable. */
interface CouponSection {
    fun onPassPitchClick(view: View, coupon: TestPassCouponItem)

    /** The coupon card came into view. */
    fun onCouponViewed(view: View, coupon: TestPassCouponItem) {}
}
