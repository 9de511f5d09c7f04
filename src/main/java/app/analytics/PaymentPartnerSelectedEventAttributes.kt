/*
 * Carries the nine values recorded when a payment partner is chosen, with data class equality,
 * hashing and copy.
 */
package app.analytics

data class PaymentPartnerSelectedEventAttributes(
    val paymentMedium: String,
    val ppId: String,
    val productId: String,
    val productName: String,
    val productType: String,
    val type: String,
    val paymentMediumPosition: String,
    val goalId: String,
    val goalTitle: String
)
