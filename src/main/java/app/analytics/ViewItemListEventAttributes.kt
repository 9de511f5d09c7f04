/*
 * Holds the values of the view item list analytics event as public mutable fields with empty or
 * false defaults. A screen fills them directly or through the setters, each of which writes one
 * field. Unlike ViewCartAttributes, quantity, price and currency here are all Strings. items and
 * itemsData are two separate lists with no setters.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the view item list analytics event, filled in by the screens that report it. */
@Keep
data class ViewItemListEventAttributes(
    @JvmField var items: MutableList<Any> = ArrayList(),
    @JvmField var source: String = "",
    @JvmField var itemsData: ArrayList<Any> = ArrayList(),
    @JvmField var screenName: String = "",
    @JvmField var module: String = "",
    @JvmField var clickText: String = "",
    @JvmField var onOffer: Boolean = false,
    @JvmField var productCategory: String = "",
    @JvmField var hasExpiredValneTro: Boolean = false,
    @JvmField var hasActiveValneTro: Boolean = false,
    @JvmField var screen: String = "",
    @JvmField var errorMsg: String = "",
    @JvmField var fileLineNo: String = "",
    @JvmField var constantAttributes: String = "",
    @JvmField var errorCode: String = "",
    @JvmField var api: String = "",
    @JvmField var products: ArrayList<Any> = ArrayList(),
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var productType: String = "",
    @JvmField var quantity: String = "",
    @JvmField var originalPrice: String = "",
    @JvmField var price: String = "",
    @JvmField var currency: String = "",
    @JvmField var productID: String = "",
    @JvmField var productCost: String = "",
    @JvmField var goalName: String = ""
) {
    /**
     * Each setter assigns its argument to the field of the same name and does nothing else; the
     * result is the only record of the value.
     */
    fun setScreen(value: String) { this.screen = value }

    fun setErrorMsg(value: String) { this.errorMsg = value }

    fun setFileLineNo(value: String) { this.fileLineNo = value }

    fun setConstantAttributes(value: String) { this.constantAttributes = value }

    fun setErrorCode(value: String) { this.errorCode = value }

    fun setApi(value: String) { this.api = value }

    /**
     * Keeps the caller's list itself, not a copy. The items and itemsData lists are untouched by
     * it.
     */
    fun setProducts(value: ArrayList<Any>) { this.products = value }

    /**
     * Writes only productId; productID is a separate field, set by setProductID.
     */
    fun setProductId(value: String) { this.productId = value }

    fun setProductName(value: String) { this.productName = value }

    fun setProductType(value: String) { this.productType = value }

    /**
     * Quantity is text here, so a count is passed as, for example, "2", not as a number.
     */
    fun setQuantity(value: String) { this.quantity = value }

    fun setOriginalPrice(value: String) { this.originalPrice = value }

    /**
     * Price is a String, so a caller formats the number itself, for example "499.0"; nothing here
     * converts it.
     */
    fun setPrice(value: String) { this.price = value }

    fun setCurrency(value: String) { this.currency = value }

    fun setProductID(value: String) { this.productID = value }

    fun setProductCost(value: String) { this.productCost = value }
}
