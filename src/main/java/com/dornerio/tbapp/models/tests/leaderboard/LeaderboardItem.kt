package com.dornerio.tbapp.models.tests.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One student's row on a leaderboard. */
@Keep
data class LeaderboardItem(
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("marks") val marks: Double = 0.0,
    @field:SerializedName("totalMarks") val totalMarks: Float = 0f,
    @field:SerializedName("dp") val dp: String = "",
    @field:SerializedName("rank") val rank: Int = 0
)
