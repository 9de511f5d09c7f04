package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** One product of an order with its amount; emiInstallments is filled on the device for EMI orders. */
@Keep
data class Distribution(
        @SerializedName("title")
        val title: String?,
        @SerializedName("amount")
        val amount: Double,
        var emiInstallments: List<Int>? = null
)
