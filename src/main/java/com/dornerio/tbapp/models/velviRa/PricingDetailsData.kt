package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The price breakdown of a course page's buy sheet, in rupees; a null old price hides the discount rows. */
@Keep
data class PricingDetailsData(
    val couponAppliedCost: Int? = null,
    val isCouponApplied: Boolean = false,
    val newPrice: Int = 0,
    val oldCost: Int? = null,
    val oldPrice: Int? = null
)
