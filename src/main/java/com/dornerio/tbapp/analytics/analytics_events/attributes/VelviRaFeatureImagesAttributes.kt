/*
 * Holds the values of the velvi ra feature images analytics event in public mutable fields. Most
 * are text that starts empty, while position and viewCount alone may be null. The set methods each
 * write one field and return nothing, so calls can't be chained.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the velvi ra feature images analytics event, filled in by the screens that report it. */
@Keep
data class VelviRaFeatureImagesAttributes(
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var screen: String = "",
    @JvmField var targetId: String = "",
    @JvmField var position: String? = "",
    @JvmField var superGroup: String = "",
    @JvmField var superGroupID: String = "",
    @JvmField var targetGroup: String = "",
    @JvmField var targetGroupID: String = "",
    @JvmField var productType: String = "",
    @JvmField var viewCount: String? = "",
    @JvmField var productCost: String = "",
    @JvmField var errorMsg: String = "",
    @JvmField var fileLineNo: String = "",
    @JvmField var constantAttributes: String = "",
    @JvmField var errorCode: String = "",
    @JvmField var api: String = "",
    @JvmField var products: ArrayList<Any> = ArrayList(),
    @JvmField var productId: String = "",
    @JvmField var quantity: String = "",
    @JvmField var originalPrice: String = "",
    @JvmField var price: String = "",
    @JvmField var currency: String = "",
    @JvmField var clickText: String = ""
) {
    /**
     * Writes productID; productId further down is a separate field, so the two can differ.
     */
    fun setProductID(value: String) { this.productID = value }

    fun setProductName(value: String) { this.productName = value }

    fun setScreen(value: String) { this.screen = value }

    fun setProductType(value: String) { this.productType = value }

    fun setProductCost(value: String) { this.productCost = value }

    fun setErrorMsg(value: String) { this.errorMsg = value }

    fun setFileLineNo(value: String) { this.fileLineNo = value }

    fun setConstantAttributes(value: String) { this.constantAttributes = value }

    fun setErrorCode(value: String) { this.errorCode = value }

    fun setApi(value: String) { this.api = value }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list, or to a copy() of
     * this object, act on the same list.
     */
    fun setProducts(value: ArrayList<Any>) { this.products = value }

    fun setProductId(value: String) { this.productId = value }

    /**
     * Quantity and the prices are text here and are stored as passed, with no number check.
     */
    fun setQuantity(value: String) { this.quantity = value }

    fun setOriginalPrice(value: String) { this.originalPrice = value }

    fun setPrice(value: String) { this.price = value }

    fun setCurrency(value: String) { this.currency = value }
}
