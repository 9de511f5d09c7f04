package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

import serialization.JsonFieldName

/** Where a coupon comes from; its type names the channel (e.g. "symeTo"). */
@Keep
data class Medium(
    @JsonFieldName("type")
    val type: String = ""
)
