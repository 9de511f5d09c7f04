package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import json.JsonKey

/**
 * Kept for JSON mapping; the sid and value fields may each be null when the key is absent.
 */
@Keep
data class MaxTimeSpent(
    @JsonKey("sid")
    val sid: String?,
    @JsonKey("value")
    val value: Int?
)
