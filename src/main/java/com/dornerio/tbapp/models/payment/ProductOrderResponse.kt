/*
 * Wraps a payment-order reply, reading its order details from the JSON data key.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class ProductOrderResponse(
        val success: Boolean,
        @SerializedName("data") val productOrderDetails: ProductOrderDetails,
        val curTime: String,
        val message: String
)
