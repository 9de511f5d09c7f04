package com.dornerio.tbapp.models.tests.leaderboard

import androidx.annotation.Keep

/** The podium row of a leaderboard: its first three ranks, in rank order. */
@Keep
data class LeaderBoardTop3Item(
    val list: List<LeaderBoardRankItem> = emptyList()
)
