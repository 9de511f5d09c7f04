package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

import json.JsonName

/** One product of an order with its amount; emiInstallments is filled on the device for EMI orders. */
@Keep
data class Distribution(
        @JsonName("title")
        val title: String?,
        @JsonName("amount")
        val amount: Double,
        var emiInstallments: List<Int>? = null
)
