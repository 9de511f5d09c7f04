package coupon

import android.view.View
import com.dornerio.tbapp.models.viewType.CouponItem

/**
 * Callbacks for a coupon row; each receives the clicked root view and its CouponItem.
 */
interface CouponClickListener {

    /**
     * What happens when user clicks on a particular coupon
     */
    fun onCouponClick(
        root: View,
        couponItem: CouponItem
    ): Unit
    /*
    *  Request for the coupon some action on the coupon
    *  */
    fun onCouponAction(
        root: View,
        couponItem: CouponItem
    ): Unit
}
