/*
 * Holds a billing address as six mutable strings, each starting empty.
 */
package app.analytics

class BillingAddress {
    var street: String = ""
    var city: String = ""
    var postalCode: String = ""
    var region: String = ""
    var countryCode: String = ""
    var addressLine2: String = ""
}
