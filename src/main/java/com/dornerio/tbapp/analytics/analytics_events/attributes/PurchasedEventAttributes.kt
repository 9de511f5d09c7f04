/*
 * Holds the values of the purchased analytics event in public mutable fields. Each field starts
 * empty, zero, as an empty list or as null, so a caller fills only what it knows and leaves the
 * rest at those defaults. The set methods write the same fields one at a time. Each returns
 * nothing, so calls can't be chained, and each writes exactly the field it names and no other.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the purchased analytics event, filled in by the screens that report it. */
@Keep
data class PurchasedEventAttributes(
    @JvmField var transID: String = "",
    @JvmField var productName: String = "",
    @JvmField var productID: String = "",
    @JvmField var finalAmount: Double = 0.0,
    @JvmField var ecard: String = "",
    @JvmField var coupon: String = "",
    @JvmField var currency: String = "",
    @JvmField var screen: String = "",
    @JvmField var productCategory: String = "",
    @JvmField var productType: String = "",
    @JvmField var paymentCategory: String = "",
    @JvmField var subscriptionType: String = "",
    @JvmField var transactionId: String = "",
    @JvmField var couponCode: String = "",
    @JvmField var paidAmount: String = "",
    @JvmField var productId: String = "",
    @JvmField var quantity: Int = 0,
    @JvmField var durationInDays: String = "",
    @JvmField var oldCost: Int = 0,
    @JvmField var tabName: String = "",
    @JvmField var titles: String = "",
    @JvmField var duration: String = "",
    @JvmField var transId: String = "",
    @JvmField var superGroupId: String = "",
    @JvmField var items: ArrayList<Any> = ArrayList(),
    @JvmField var cost: String = "",
    @JvmField var entityType: String = "",
    @JvmField var superGroupTitle: String = "",
    @JvmField var paymentEventAttributes: PaymentEventAttributes? = null,
    @JvmField var paymentType: String = "",
    @JvmField var appId: String = ""
) {
    /**
     * Writes transID only; transactionId and transId are separate fields that keep their own
     * values.
     */
    fun setTransID(value: String) { this.transID = value }

    fun setProductName(value: String) { this.productName = value }

    fun setProductID(value: String) { this.productID = value }

    /**
     * Stores the amount as given, with no rounding or sign check.
     */
    fun setFinalAmount(value: Double) { this.finalAmount = value }

    /**
     * Int overload for callers with whole amounts: 499 becomes 499.0 through the Double setter
     * above.
     */
    fun setFinalAmount(value: Int) = setFinalAmount(value.toDouble())

    fun setEcard(value: String) { this.ecard = value }

    fun setCoupon(value: String) { this.coupon = value }

    fun setCurrency(value: String) { this.currency = value }

    fun setScreen(value: String) { this.screen = value }

    fun setProductCategory(value: String) { this.productCategory = value }

    fun setProductType(value: String) { this.productType = value }

    fun setPaymentCategory(value: String) { this.paymentCategory = value }

    fun setTransactionId(value: String) { this.transactionId = value }

    fun setCouponCode(value: String) { this.couponCode = value }

    /**
     * The paid amount is kept as text beside the Double finalAmount, and nothing here keeps the
     * two in step.
     */
    fun setPaidAmount(value: String) { this.paidAmount = value }

    /**
     * Writes productId, not productID; the two are separate fields.
     */
    fun setProductId(value: String) { this.productId = value }

    fun setQuantity(value: Int) { this.quantity = value }

    fun setDurationInDays(value: String) { this.durationInDays = value }

    fun setOldCost(value: Int) { this.oldCost = value }

    fun setTabName(value: String) { this.tabName = value }

    fun setTitles(value: String) { this.titles = value }

    fun setDuration(value: String) { this.duration = value }

    fun setSuperGroupId(value: String) { this.superGroupId = value }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show in this
     * event; copy() of the data class shares the same list too.
     */
    fun setItems(value: ArrayList<Any>) { this.items = value }

    fun setCost(value: String) { this.cost = value }

    fun setEntityType(value: String) { this.entityType = value }

    fun setSuperGroupTitle(value: String) { this.superGroupTitle = value }

    /**
     * Null is accepted and leaves the event without payment details.
     */
    fun setPaymentEventAttributes(value: PaymentEventAttributes?) { this.paymentEventAttributes = value }

    fun setPaymentType(value: String) { this.paymentType = value }

    fun setAppId(value: String) { this.appId = value }
}
