package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The tax breakdown of an order: its total and one entry per product. */
@Keep
data class GstData(
        @SerializedName("total")
        val total: Double,
        @SerializedName("distributions")
        val distributions: List<Distribution>
)
