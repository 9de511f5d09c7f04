package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import json.JsonKey

/**
 * Kept for JSON mapping; marks and rank may be null independently of each other.
 */
@Keep
data class StuMarks(
    @JsonKey("marks")
    val marks: Double?,
    @JsonKey("rank")
    val rank: Int?,
    @JsonKey("sid")
    val sid: String?
)
