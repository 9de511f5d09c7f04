/*
 * Holds a user's name, contact details, location and gender as mutable strings, all empty by
 * default.
 */
package app.analytics

class UserProfileData {
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var phone: String = ""
    var city: String = ""
    var state: String = ""
    var country: String = ""
    var gender: String = ""
    var pincode: String = ""
}
