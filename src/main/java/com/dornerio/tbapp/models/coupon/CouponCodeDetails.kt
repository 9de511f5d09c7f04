/*
 * Groups a coupon's metadata with its product list and an optional referral flag from JSON.
 */
package com.dornerio.tbapp.models.coupon

import com.google.gson.annotations.SerializedName

data class CouponCodeDetails(
        @SerializedName("products") val couponData: List<CouponData>,
        @SerializedName("coupon") val couponMetaInfo: CouponMetaInfo,
        @SerializedName("isReferralApplied") val isReferralApplied: Boolean?
)
