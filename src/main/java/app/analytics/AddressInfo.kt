/*
 * Mutable holder for name, phone, address and country strings plus a verification flag that starts
 * false.
 */
package app.analytics

class AddressInfo {
    var firstName: String = ""
    var lastName: String = ""
    var phoneNumber: String = ""
    var address: String = ""
    var zipCode: String = ""
    var isVerified: Boolean = false
    var country: String = ""
}
