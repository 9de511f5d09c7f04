package com.dornerio.tbapp.models.tests.leaderboard

import androidx.annotation.Keep
import yl.c_2

/** One student's row on a leaderboard. */
@Keep
data class LeaderboardItem(
    @field:c_2("name") val name: String = "",
    @field:c_2("marks") val marks: Double = 0.0,
    @field:c_2("totalMarks") val totalMarks: Float = 0f,
    @field:c_2("dp") val dp: String = "",
    @field:c_2("rank") val rank: Int = 0
)
