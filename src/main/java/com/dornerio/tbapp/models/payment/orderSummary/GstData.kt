package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

import json.JsonName

/** The tax breakdown of an order: its total and one entry per product. */
@Keep
data class GstData(
        @JsonName("total")
        val total: Double,
        @JsonName("distributions")
        val distributions: List<Distribution>
)
