package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The coupon an order used: its code and the amount it took off. */
@Keep
data class Coupons(
        @SerializedName("amount")
        val amount: Double?,
        @SerializedName("couponCode")
        val couponCode: String?
)
