/*
 * Holds the values of the referral analytics event as public mutable String fields that all start
 * empty, so any value left unset is reported as empty text. The set methods each write the one
 * field they name and return nothing.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the referral analytics event, filled in by the screens that report it. */
@Keep
data class ReferralEventAttributes(
    @JvmField var sid: String = "",
    @JvmField var pageType: String = "",
    @JvmField var client: String = "",
    @JvmField var source: String = "",
    @JvmField var screen: String = "",
    @JvmField var errorMsg: String = "",
    @JvmField var fileLineNo: String = "",
    @JvmField var constantAttributes: String = "",
    @JvmField var errorCode: String = "",
    @JvmField var api: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var priceMrp: String = "",
    @JvmField var priceWithDiscount: String = "",
    @JvmField var couponPresent: String = "",
    @JvmField var couponId: String = "",
    @JvmField var priceDiscount: String = "",
    @JvmField var target: String = "",
    @JvmField var productType: String = "",
    @JvmField var type: String = ""
) {
    fun setSid(value: String) { this.sid = value }

    fun setPageType(value: String) { this.pageType = value }

    fun setClient(value: String) { this.client = value }

    fun setSource(value: String) { this.source = value }

    fun setScreen(value: String) { this.screen = value }

    fun setConstantAttributes(value: String) { this.constantAttributes = value }

    /**
     * Writes productId only; the other product fields are independent and are not checked against
     * it.
     */
    fun setProductId(value: String) { this.productId = value }

    fun setProductName(value: String) { this.productName = value }

    /**
     * Prices and the discount are kept as the text passed in, with no number check or formatting
     * here.
     */
    fun setPriceMrp(value: String) { this.priceMrp = value }

    fun setPriceWithDiscount(value: String) { this.priceWithDiscount = value }

    /**
     * Coupon presence is a String, not a Boolean, so it holds whatever text the caller passes.
     */
    fun setCouponPresent(value: String) { this.couponPresent = value }

    fun setCouponId(value: String) { this.couponId = value }

    fun setPriceDiscount(value: String) { this.priceDiscount = value }

    fun setTarget(value: String) { this.target = value }

    fun setProductType(value: String) { this.productType = value }

    fun setType(value: String) { this.type = value }
}
