/*
 * Holds mutable checkout contact fields, each an empty string until assigned.
 */
package app.analytics

/**
 * Holds checkout data.
 */
class CheckoutDraft {

    var userId = ""

    var email = ""

    var phone = ""

    var name = ""

    var address = ""
}
