/*
 * Holds the fields of a select course purchase for analytics, with money amounts as Double and
 * costs as text. Each setter writes only the field it names; value, amount and oldPrice have no
 * setter and change only through the fields themselves.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the purchased select course analytics event, filled in by the screens that report it. */
@Keep
data class PurchasedSelectCourseAttributes(
    @JvmField var transactionId: String = "",
    @JvmField var coupon: String = "",
    @JvmField var currency: String = "",
    @JvmField var value: Double = 0.0,
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var quantity: Int = 0,
    @JvmField var duration: Int = 0,
    @JvmField var amount: Double = 0.0,
    @JvmField var finalAmount: Double = 0.0,
    @JvmField var oldPrice: Double = 0.0,
    @JvmField var transID: String = "",
    @JvmField var productID: String = "",
    @JvmField var ecard: String = "",
    @JvmField var productCategory: String = "",
    @JvmField var productType: String = "",
    @JvmField var transId: String = "",
    @JvmField var couponCode: String = "",
    @JvmField var oldCost: Int = 0,
    @JvmField var superGroupId: String = "",
    @JvmField var items: ArrayList<Any> = ArrayList(),
    @JvmField var cost: String = "",
    @JvmField var entityType: String = "",
    @JvmField var superGroupTitle: String = "",
    @JvmField var productCost: String = ""
) {
    /**
     * Writes transactionId only; transID and transId are separate fields that keep their own
     * values.
     */
    fun setTransactionId(value: String) { this.transactionId = value }

    fun setCoupon(value: String) { this.coupon = value }

    fun setCurrency(value: String) { this.currency = value }

    /**
     * productId and productID are separate fields; this fills only the first.
     */
    fun setProductId(value: String) { this.productId = value }

    fun setProductName(value: String) { this.productName = value }

    fun setScreen(value: String) { this.screen = value }

    fun setQuantity(value: Int) { this.quantity = value }

    fun setDuration(value: Int) { this.duration = value }

    fun setFinalAmount(value: Double) { this.finalAmount = value }

    fun setProductType(value: String) { this.productType = value }

    fun setCouponCode(value: String) { this.couponCode = value }

    /**
     * oldCost is an Int, while cost and productCost hold text.
     */
    fun setOldCost(value: Int) { this.oldCost = value }

    fun setSuperGroupId(value: String) { this.superGroupId = value }

    /**
     * Keeps a reference to the caller's list rather than a copy, so the caller's later edits
     * appear in the event.
     */
    fun setItems(value: ArrayList<Any>) { this.items = value }

    fun setCost(value: String) { this.cost = value }

    fun setEntityType(value: String) { this.entityType = value }

    fun setSuperGroupTitle(value: String) { this.superGroupTitle = value }

    fun setProductCost(value: String) { this.productCost = value }
}
