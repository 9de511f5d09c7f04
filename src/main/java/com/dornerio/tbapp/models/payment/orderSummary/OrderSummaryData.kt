package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

import json.JsonName

/**
 * Response envelope; the order itself sits under "data", with curTime and success beside it.
 */
@Keep
data class OrderSummaryData(
        @JsonName("curTime")
        val curTime: String,
        @JsonName("data")
        val data: OrderDetails,
        @JsonName("success")
        val success: Boolean
)
