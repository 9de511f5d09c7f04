package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's own line on a live class leaderboard: rank, name, picture, questions answered
 * correctly (cc) and average time per question in seconds (tt).
 */
@Keep
data class UserInfo(
    @field:SerializedName("rank") val rank: Int? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("image") val image: String? = null,
    @field:SerializedName("cc") val cc: Int? = null,
    @field:SerializedName("tt") val tt: Float? = null
)
