/*
 * Carries the eight attributes of a payment-initiation event as an immutable value; value is an
 * Int and discountValue a Long.
 */
package app.analytics

data class InitiatePaymentEventAttributes(
    val productID: String,
    val productName: String,
    val productType: String,
    val screen: String,
    val value: Int,
    val coupon: String,
    val discountValue: Long,
    val type: String,
) {
    /**
     * Lists all eight properties in declaration order, so a discount of 50 and type "x" end the
     * text as "discountValue=50, type=x)".
     */
    override fun toString(): String {
        return (
            "InitiatePaymentEventAttributes(" +
                "productID=$productID, " +
                "productName=$productName, " +
                "productType=$productType, " +
                "screen=$screen, " +
                "value=$value, " +
                "coupon=$coupon, " +
                "discountValue=$discountValue, " +
                "type=$type)"
        )
    }
}
