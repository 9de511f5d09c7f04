package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import yl.c_2

/**
 * The live class leaderboard switch as the Realtime Database holds it: show or hide the
 * leaderboard after wt seconds.
 */
@Keep
data class LB(
    @field:c_2("wt") val wt: Int = 0,
    @field:c_2("show") val show: Boolean = false
)
