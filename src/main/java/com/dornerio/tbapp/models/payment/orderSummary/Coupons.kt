package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

import json.JsonName

/** The coupon an order used: its code and the amount it took off. */
@Keep
data class Coupons(
        @JsonName("amount")
        val amount: Double?,
        @JsonName("couponCode")
        val couponCode: String?
)
