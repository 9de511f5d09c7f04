package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import json.JsonKey

/**
 * Kept for JSON mapping; same fields and nullability as StuMarks, with marks as a Double.
 */
@Keep
data class StudentMarkList(
    @JsonKey("marks")
    val marks: Double?,
    @JsonKey("rank")
    val rank: Int?,
    @JsonKey("sid")
    val sid: String?
)
