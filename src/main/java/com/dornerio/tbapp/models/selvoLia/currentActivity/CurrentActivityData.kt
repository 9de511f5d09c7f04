package com.dornerio.tbapp.models.selvoLia.currentActivity

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Wrapper for the response envelope; success and data are nullable, so check both before reading.
 */
@Keep
data class CurrentActivityData(
    @JsonKey("curTime")
    val curTime: String?,
    @JsonKey("data")
    val `data`: Data?,
    @JsonKey("message")
    val message: String?,
    @JsonKey("success")
    val success: Boolean?
)
