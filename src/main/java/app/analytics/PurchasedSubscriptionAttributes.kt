/*
 * Holds the fields of a subscription purchase analytics event. It offers two ways to fill them.
 * The setters write one field each, and their Int overloads store either a Double or decimal text.
 * The chained methods at the end return the same object and in several cases write two related
 * fields in one call. Null strings passed to the chained methods become empty strings.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the purchased subscription analytics event, filled in by the screens that report it. */
@Keep
data class PurchasedSubscriptionAttributes(
    @JvmField var transactionId: String = "",
    @JvmField var coupon: String = "",
    @JvmField var currency: String = "",
    @JvmField var value: Double = 0.0,
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var quantity: Int = 0,
    @JvmField var duration: Int = 0,
    @JvmField var amount: Double = 0.0,
    @JvmField var couponCode: String = "",
    @JvmField var paidAmount: String = "",
    @JvmField var productId: String = "",
    @JvmField var durationInDays: String = "",
    @JvmField var oldCost: String = "",
    @JvmField var transID: String = "",
    @JvmField var finalAmount: String = "",
    @JvmField var ecard: String = "",
    @JvmField var productCategory: String = "",
    @JvmField var productType: String = "",
    @JvmField var titles: String = "",
    @JvmField var price: String = "",
    @JvmField var transId: String = ""
) {
    fun setTransactionId(value: String) { this.transactionId = value }

    fun setCoupon(value: String) { this.coupon = value }

    fun setCurrency(value: String) { this.currency = value }

    fun setProductID(value: String) { this.productID = value }

    fun setProductName(value: String) { this.productName = value }

    fun setScreen(value: String) { this.screen = value }

    fun setQuantity(value: Int) { this.quantity = value }

    fun setDuration(value: Int) { this.duration = value }

    fun setAmount(value: Double) { this.amount = value }

    /**
     * The Int becomes a Double: setAmount(499) stores 499.0.
     */
    fun setAmount(value: Int) = setAmount(value.toDouble())

    fun setCouponCode(value: String) { this.couponCode = value }

    fun setPaidAmount(value: String) { this.paidAmount = value }

    /**
     * The Int is stored as text: setPaidAmount(499) gives "499".
     */
    fun setPaidAmount(value: Int) = setPaidAmount(value.toString())

    fun setProductId(value: String) { this.productId = value }

    fun setDurationInDays(value: String) { this.durationInDays = value }

    fun setDurationInDays(value: Int) = setDurationInDays(value.toString())

    fun setOldCost(value: String) { this.oldCost = value }

    fun setOldCost(value: Int) = setOldCost(value.toString())

    fun setTransID(value: String) { this.transID = value }

    fun setFinalAmount(value: String) { this.finalAmount = value }

    fun setEcard(value: String) { this.ecard = value }

    fun setProductCategory(value: String) { this.productCategory = value }

    fun setProductType(value: String) { this.productType = value }

    fun setTitles(value: String) { this.titles = value }

    fun setPrice(value: String) { this.price = value }

    fun setPrice(value: Int) = setPrice(value.toString())

    fun setTransId(value: String) { this.transId = value }

    // Chained setters, as the purchase screens fill the subscription attributes.
    fun orderID(value: String?) = apply { transactionId = value.orEmpty() }
    /**
     * A null code becomes an empty string in both couponCode and coupon.
     */
    fun couponCode(value: String?) = apply { couponCode = value.orEmpty(); coupon = value.orEmpty() }
    fun currency(value: String?) = apply { currency = value.orEmpty() }
    /**
     * this.value is needed because the parameter of the same name hides the field; revenue(499)
     * sets value and amount to 499.0.
     */
    fun revenue(value: Int) = apply { this.value = value.toDouble(); amount = value.toDouble() }
    /**
     * Fills both spellings, productId and productID, with the same id; setProductID and
     * setProductId each fill only one.
     */
    fun productId(value: String) = apply { productId = value; productID = value }
    fun examName(value: String?) = apply { productName = value.orEmpty() }
    fun screen(value: String) = apply { screen = value }
    fun quantity(value: Int) = apply { quantity = value }
    /**
     * passDuration(30) sets duration to 30 and durationInDays to "30".
     */
    fun passDuration(value: Int) = apply { duration = value; durationInDays = value.toString() }
    /**
     * oldCost is text here: marketPrice(799) stores "799".
     */
    fun marketPrice(value: Int) = apply { oldCost = value.toString() }
}
