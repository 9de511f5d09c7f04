/*
 * Immutable record of a failed payment's amounts, product, coupon and transaction details, used
 * for analytics.
 */
package app.analytics

import com.dornerio.tbapp.analytics.analytics_events.attributes.PaymentEventAttributes

/**
 * The nested payment attributes are nullable; finalAmount and discountValue are Doubles, while the
 * other plain fields are Strings.
 */
data class PaymentFailedEventAttributes(
        val currency: String,
        val finalAmount: Double,
        val productCategory: String,
        val coupon: String,
        val productName: String,
        val productID: String,
        val label: String,
        val paymentCategory: String,
        val paymentEventAttributes: PaymentEventAttributes?,
        val discountValue: Double,
        val transactionId: String,
        val paymentType: String,
        val screen: String
)
