package app.analytics

/**
 * The payment partners a payment group showed: how many, and their names in display order.
 */
data class PaymentPartnersShownAttributes(
    val partnersCount: Int,
    val names: List<String>
)
