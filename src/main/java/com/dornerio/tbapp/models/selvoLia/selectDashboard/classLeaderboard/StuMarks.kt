/*
 * Carries Double marks and an Int rank for one sid; any field may be null.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StuMarks(
    @SerializedName("marks")
    val marks: Double?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("sid")
    val sid: String?
)
