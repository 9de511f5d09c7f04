package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class MaxQsAtt(
    @JsonKey("sid")
    val sid: String?,
    @JsonKey("value")
    val value: Int?
)
