package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import yl.c_2

/**
 * The student's own line on a live class leaderboard: rank, name, picture, questions answered
 * correctly (cc) and average time per question in seconds (tt).
 */
@Keep
data class UserInfo(
    @field:c_2("rank") val rank: Int? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("image") val image: String? = null,
    @field:c_2("cc") val cc: Int? = null,
    @field:c_2("tt") val tt: Float? = null
)
