package app.analytics

/**
 * Holds the recipient's name and shipping address text, each starting empty.
 */
class ShippingDetailsState {
    var street: String = ""
    var name: String = ""
    var zip: String = ""
    var city: String = ""
    var phone: String = ""
    var email: String = ""
}
