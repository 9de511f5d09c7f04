/*
 * Card type, bank and brand strings, each defaulting to empty when omitted.
 */
package app.analytics

data class PaymentCardDetailsFilledAttributes(
        val ppCardType: String = "",
        val ppCardBank: String = "",
        val ppCardBrand: String = ""
)
