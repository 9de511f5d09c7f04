package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

import serialization.JsonFieldName

/**
 * Top-level response envelope. curTime stays the raw server string, next to the success flag and
 * the payload.
 */
@Keep
data class DraveToResponse(
    @JsonFieldName("curTime")
    val curTime: String,
    @JsonFieldName("data")
    val data: Data,
    @JsonFieldName("success")
    val success: Boolean
)
