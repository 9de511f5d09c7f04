/*
 * Has the same fields and JSON keys as StuMarks, so both classes map the same records.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudentMarkList(
    @SerializedName("marks")
    val marks: Double?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("sid")
    val sid: String?
)
