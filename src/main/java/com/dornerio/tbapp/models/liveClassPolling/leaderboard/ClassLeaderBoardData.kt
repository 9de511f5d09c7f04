package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.google.gson.annotations.SerializedName

/**
 * A live class leaderboard: the top three (podium), the other top rankers, whether the student is
 * among them and, when not, the student's own standing (userInfo, first entry).
 */
@Keep
data class ClassLeaderBoardData(
    @field:SerializedName("topThreeRankers") val topThreeRankers: MutableList<Ranker>? = null,
    @field:SerializedName("topRankers") val topRankers: MutableList<Ranker>? = null,
    @field:SerializedName("iAmInTopRankers") val iAmInTopRankers: Boolean = false,
    @field:SerializedName("userInfo") val userInfo: List<UserInfo>? = null
)
