package com.dornerio.tbapp.models.tests.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A test's leaderboard, best rank first. */
@Keep
data class GetLeaderBoardData(
    @field:SerializedName("data") val data: List<LeaderboardItem>? = null
)
