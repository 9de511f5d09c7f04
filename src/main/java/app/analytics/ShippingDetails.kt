/*
 * Holds an order's shipping contact and address fields as strings that start empty.
 */
package app.analytics

class ShippingDetails {
    var orderId: String = ""
    var phone: String = ""
    var city: String = ""
    var state: String = ""
    var zipCode: String = ""
    var country: String = ""
}
