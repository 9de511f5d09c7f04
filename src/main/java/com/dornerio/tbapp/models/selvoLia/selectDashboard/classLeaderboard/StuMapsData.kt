package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import json.JsonKey

/**
 * Kept for JSON mapping; every field is nullable, so callers must handle a missing image, name or
 * sid.
 */
@Keep
data class StuMapsData(
    @JsonKey("image")
    val image: String?,
    @JsonKey("name")
    val name: String?,
    @JsonKey("sid")
    val sid: String?
)
