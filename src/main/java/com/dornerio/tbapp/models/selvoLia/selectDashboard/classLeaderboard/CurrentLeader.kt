package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student on the current (recent) leaderboard of a class; any field may be missing. */
@Keep
data class CurrentLeader(
    @SerializedName("marks")
    val marks: Double?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("sid")
    val sid: String?
)
