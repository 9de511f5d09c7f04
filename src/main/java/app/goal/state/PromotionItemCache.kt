/*
 * Holds a coupon and a promotion state in memory. Only the promotion state can be read back,
 * through a case-insensitive lookup by component type.
 */
package app.goal.state

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.goalpage.PromotionState

object PromotionItemCache {

    private var coupon: Coupon? = null
    private var promotionState: PromotionState? = null

    fun setCoupon(coupon: Coupon) {
        this.coupon = coupon
    }

    fun setPromotionState(promotionState: PromotionState) {
        this.promotionState = promotionState
    }

    fun findComponentItem(type: String): ComponentStateItems? {
        // Returns the first component whose type equals the argument, ignoring case, or null when
        // no state is set or nothing matches.
        return promotionState?.componentState?.find { it.type.equals(type, ignoreCase = true) }
    }
}
