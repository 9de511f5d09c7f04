package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The live class leaderboard switch as the Realtime Database holds it: show or hide the
 * leaderboard after wt seconds.
 */
@Keep
data class LB(
    @field:SerializedName("wt") val wt: Int = 0,
    @field:SerializedName("show") val show: Boolean = false
)
