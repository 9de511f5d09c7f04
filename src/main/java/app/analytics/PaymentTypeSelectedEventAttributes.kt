package app.analytics

/**
 * Represents analytics attributes for the "Payment Type Selected" event.
 *
 * @property productName Name of the product.
 * @property productID ID of the product.
 * @property screen Screen where the event occurred.
 * @property category Product category.
 * @property coupon Coupon code.
 * @property discountValue Discount value.
 * @property amount Amount.
 * @property type Payment type.
 */
data class PaymentTypeSelectedEventAttributes (
    val productName: String,
    val productID: String,
    val screen: String,
    val category: String,
    val coupon: String,
    val discountValue: Double,
    val amount: Double,
    val type: String,
)
