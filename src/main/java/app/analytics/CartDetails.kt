/*
 * Mutable holder of cart, product, address, payment and context fields; strings start empty and
 * oldCost starts at 0.
 */
package app.analytics

class CartDetails {
    var cartId: String = ""
    /**
     * Defaults to 1.0, unlike the other numeric field, which starts at 0.
     */
    var discountRate: Double = 1.0
    var oldCost: Int = 0
    var productName: String = ""
    var productCode: String = ""
    var variant: String = ""
    var shippingAddress: String = ""
    var billingAddress: String = ""
    var paymentToken: String = ""
    var couponCode: String = ""
    var merchantId: String = ""
    var sourceUrl: String = ""
    var lastViewedScreen: String = ""
    var locale: String = ""
    /**
     * Typed as Any, so entries of any type can be added; starts as an empty list, not null.
     */
    var items: ArrayList<Any> = arrayListOf()
    var productCategory: String = ""
    var contentType: String = ""
}
