package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import json.JsonKey

/**
 * Kept for the same reason as the other JSON models; here the value is a Double, so it may carry
 * fractions.
 */
@Keep
data class MaxTScore(
    @JsonKey("sid")
    val sid: String?,
    @JsonKey("value")
    val value: Double?
)
