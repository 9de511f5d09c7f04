/*
 * Gson model of the coupon reply, holding a server time string, the Data payload and a success
 * flag.
 */
package com.dornerio.tbapp.models.studentCoupon

import com.google.gson.annotations.SerializedName

data class StudentCoupon(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("success")
    val success: Boolean
)
