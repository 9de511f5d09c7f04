/*
 * Top-level Gson model of the coupon response: the Data holding the coupons, the server's curTime
 * string and a success flag.
 */
package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DraveToResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("success")
    val success: Boolean
)
