/*
 * Wraps the leaderboard; the JSON key "data" fills leaderBoard, which is null when absent.
 */
package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeaderBoardResponse(
    val success: Boolean = false,
    @SerializedName("data") val leaderBoard: LeaderBoard? = null
)
