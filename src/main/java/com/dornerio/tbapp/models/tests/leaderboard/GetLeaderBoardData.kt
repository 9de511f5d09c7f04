package com.dornerio.tbapp.models.tests.leaderboard

import androidx.annotation.Keep
import yl.c_2

/** A test's leaderboard, best rank first. */
@Keep
data class GetLeaderBoardData(
    @field:c_2("data") val data: List<LeaderboardItem>? = null
)
