package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import yl.c_2

@Keep
data class LeaderBoardResponse(
    val success: Boolean = false,
    @c_2("data") val leaderBoard: LeaderBoard? = null
)
