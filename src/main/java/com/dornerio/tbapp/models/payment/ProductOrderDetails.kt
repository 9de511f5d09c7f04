/*
 * Holds the order details that Gson maps from a payment-order JSON payload, with snake_case and
 * short keys such as sid renamed onto the Kotlin properties.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.payment.juspay.JusPayAuth

/**
 * paymentLinks may be null, and isUPIMandate is nullable with a default of false when the class is
 * built from Kotlin.
 */
data class ProductOrderDetails(
    @SerializedName("id") val jusPayOrderId: String,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("customer_id") val customerId: String,
    @SerializedName("sid") val studentId: String,
    val currency: String,
    @SerializedName("payment_links") val paymentLinks: JusPayPaymentLinks?,
    val amount: Int,
    @SerializedName("juspay") val jusPayAuth: JusPayAuth,
    @SerializedName("upi_mandate") val isUPIMandate : Boolean? = false
)
