package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import yl.c_2

/**
 * A live class leaderboard: the top three (podium), the other top rankers, whether the student is
 * among them and, when not, the student's own standing (userInfo, first entry).
 */
@Keep
data class ClassLeaderBoardData(
    @field:c_2("topThreeRankers") val topThreeRankers: MutableList<Ranker>? = null,
    @field:c_2("topRankers") val topRankers: MutableList<Ranker>? = null,
    @field:c_2("iAmInTopRankers") val iAmInTopRankers: Boolean = false,
    @field:c_2("userInfo") val userInfo: List<UserInfo>? = null
)
