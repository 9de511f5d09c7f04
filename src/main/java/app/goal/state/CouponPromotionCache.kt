/*
 * Holds one coupon and one promotion state in memory for the whole process. The coupon can be
 * read, set or cleared, while the promotion state is only replaced and searched by component type.
 */
package app.goal.state

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.goalpage.PromotionState

object CouponPromotionCache {

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: CouponPromotionCache get() = this

    private var coupon: Coupon? = null
    private var promotionState: PromotionState? = null

    fun getCoupon(): Coupon? {
        return coupon
    }

    fun setCoupon(coupon: Coupon) {
        this.coupon = coupon
    }

    fun clearCoupon() {
        this.coupon = null
    }

    fun setPromotionState(promotionState: PromotionState) {
        this.promotionState = promotionState
    }

    fun findComponentItem(type: String): ComponentStateItems? {
        // The type match ignores case and the first match wins; it is null until setPromotionState
        // has been called.
        return promotionState?.componentState?.find { it.type.equals(type, ignoreCase = true) }
    }
}
