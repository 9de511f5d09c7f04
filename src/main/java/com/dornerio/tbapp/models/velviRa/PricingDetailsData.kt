package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class PricingDetailsData(
    val couponAppliedCost: String = "",
    val isCouponApplied: Boolean = false,
    val newPrice: String = "",
    val oldCost: String = "",
    val oldPrice: String = ""
)
