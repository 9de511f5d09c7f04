/*
 * Holds a person's contact and address text, each starting empty.
 */
package app.analytics

class ContactFormState {
    var firstName: String = ""
    var lastName: String = ""
    var city: String = ""
    var street: String = ""
    var phone: String = ""
    var email: String = ""
}
