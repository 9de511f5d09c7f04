/*
 * Carries the seven attributes of a payment-alert click as an immutable value, with amount held as
 * a Double.
 */
package app.analytics

data class PaymentAlertClickedEventAttributes(
    val productName: String,
    val productID: String,
    val screen: String,
    val amount: Double,
    val paymentAlertType: String,
    val clickText: String,
    val category: String,
) {
    /**
     * Lists all seven properties in declaration order; an amount of 499 prints as "amount=499.0"
     * because it is a Double.
     */
    override fun toString(): String {
        return (
            "PaymentAlertClickedEventAttributes(" +
                "productName=$productName, " +
                "productID=$productID, " +
                "screen=$screen, " +
                "amount=$amount, " +
                "paymentAlertType=$paymentAlertType, " +
                "clickText=$clickText, " +
                "category=$category)"
        )
    }
}
