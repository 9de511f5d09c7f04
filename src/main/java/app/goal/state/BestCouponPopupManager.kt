/*
 * Tracks at most one best-coupon popup entry per goal id, each holding a coupon and a show/hide
 * flag. addCoupon replaces a goal's entry, hidePopup turns its flag off, and shouldShowPopup also
 * asks ComponentStateCache whether that goal's bottom curtain is visible. clearAll drops every
 * entry.
 */
package app.goal.state

import com.dornerio.tbapp.models.dynamicCoupons.Coupon

object BestCouponPopupManager {

    private val popupDataList = mutableListOf<BestCouponPopupData>()

    fun addCoupon(goalId: String, coupon: Coupon) {
        if (!goalId.isNullOrEmpty()) {
            // The old flag is kept only when the same goal already holds a coupon equal to the new
            // one. For example, add coupon A, hide it, then add A again and it stays hidden;
            // adding B instead resets it to true.
            val isShowPopup =
                    popupDataList.firstOrNull { it.getGoalId() == goalId && it.getCoupon() == coupon }?.isShowPopup()
                            ?: true

            // Dropping every entry for the goal before adding keeps one entry per goal, so the
            // find calls below see the newest coupon.
            popupDataList.removeAll { it.getGoalId() == goalId }

            popupDataList.add(
                    BestCouponPopupData(
                            goalId = goalId,
                            coupon = coupon,
                            showPopup = isShowPopup
                    )
            )
        }
    }

    fun hidePopup(goalId: String) {
        popupDataList.find { it.getGoalId() == goalId }?.setShowPopup(false)
    }

    fun shouldShowPopup(goalId: String): Boolean {
        val popupData = popupDataList.find { it.getGoalId() == goalId }

        // All four checks must pass. A goal with no entry, a hidden flag, a null coupon, or no
        // visible bottom curtain gives false.
        return (popupData != null) &&
                popupData.isShowPopup() &&
                popupData.getCoupon() != null &&
                isBottomCurtainVisible(goalId)
    }

    fun getCoupon(goalId: String): Coupon? {
        return popupDataList.find { it.getGoalId() == goalId }?.getCoupon()
    }

    fun findCouponForProduct(goalId: String, productId: String): Coupon? {
        val matchingCoupon = popupDataList.find { it.getGoalId() == goalId }?.getCoupon()

        return when {
            matchingCoupon == null -> null
            // The coupon is returned only if its products list exists and contains productId; a
            // null list gives null.
            matchingCoupon.products?.contains(productId) == true -> matchingCoupon
            else -> null
        }
    }

    fun clearAll() {
        popupDataList.clear()
    }

    private fun isBottomCurtainVisible(goalId: String): Boolean {
        // With no cached "bottomCurtain" state for the goal, the curtain counts as not visible.
        return ComponentStateCache.findComponentState(
                itemType = "bottomCurtain",
                goalID = goalId
        )?.isVisible ?: false
    }

    private data class BestCouponPopupData(
            private val goalId: String? = null,
            private val coupon: Coupon? = null,
            private var showPopup: Boolean = true
    ) {
        fun getCoupon() = coupon

        fun getGoalId() = goalId

        fun isShowPopup() = showPopup

        fun setShowPopup(showPopup: Boolean) {
            this.showPopup = showPopup
        }
    }
}
