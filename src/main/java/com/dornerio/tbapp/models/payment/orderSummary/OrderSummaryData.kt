/*
 * Response wrapper holding the server's curTime string, a success flag and the OrderDetails read
 * from the JSON key data.
 */
package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderSummaryData(
        @SerializedName("curTime")
        val curTime: String,
        @SerializedName("data")
        val data: OrderDetails,
        @SerializedName("success")
        val success: Boolean
)
