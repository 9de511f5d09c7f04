/*
 * Immutable data class pairing a user type with a screen name; equality and hashCode compare both
 * fields.
 */
package app.analytics

data class PassPageVisitedAttributes(

    val userType: String,

    val screen: String

)
