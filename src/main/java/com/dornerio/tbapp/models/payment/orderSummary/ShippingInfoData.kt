/*
 * Shipping details read from JSON, holding only the value under the key AWB.
 */
package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ShippingInfoData(
        @SerializedName("AWB")
        val awb: String,
)
