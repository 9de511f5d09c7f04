package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import json.JsonKey

/** A student on the current (recent) leaderboard of a class; any field may be missing. */
@Keep
data class CurrentLeader(
    @JsonKey("marks")
    val marks: Double?,
    @JsonKey("rank")
    val rank: Int?,
    @JsonKey("sid")
    val sid: String?
)
