/*
 * Pairs a sid with a Double value; Gson leaves either null when absent.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaxTScore(
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("value")
    val value: Double?
)
