/*
 * Describes one coupon: its code, descriptions, payment header and discount, parsed from JSON.
 */
package com.dornerio.tbapp.models.coupon

import com.google.gson.annotations.SerializedName

/**
 * couponDesc has no SerializedName, so under default naming Gson reads key couponDesc.
 */
data class CouponMetaInfo(
        val couponDesc: String,
        @SerializedName("code")
        val couponCode: String,
        @SerializedName("couponPaymentHeader")
        val couponPaymentHeader: String?,
        @SerializedName("discountType") val discountType: String?,
        @SerializedName("discountValue") val discountValue: Long?,
        @SerializedName("shortDesc")
        val shortDesc: String?,
)
