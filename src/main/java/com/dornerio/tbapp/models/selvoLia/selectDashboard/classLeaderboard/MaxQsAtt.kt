/*
 * Pairs a sid with an Int value, filled by Gson from matching JSON keys.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaxQsAtt(
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("value")
    val value: Int?
)
