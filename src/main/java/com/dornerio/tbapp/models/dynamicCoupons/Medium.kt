package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** Where a coupon comes from; its type names the channel (e.g. "symeTo"). */
@Keep
data class Medium(
    @SerializedName("type")
    val type: String = ""
)
