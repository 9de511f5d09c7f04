package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import json.JsonKey

/** The best accuracy in the batch, as a fraction, and whose it is. */
@Keep
data class MaxAccuracy(
    @JsonKey("sid")
    val sid: String?,
    @JsonKey("value")
    val value: Double?
)
