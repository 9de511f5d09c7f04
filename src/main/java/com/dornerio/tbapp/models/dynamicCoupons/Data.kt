/*
 * Gson model for the response's "data" object, which holds the parsed coupons list.
 */
package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("coupons")
    val coupons: List<Coupon>
)
