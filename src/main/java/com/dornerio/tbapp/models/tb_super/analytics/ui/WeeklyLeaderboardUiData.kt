/*
 * Weekly leaderboard for the UI: the top leaders, a mutable list of lower rows, the user's own row
 * (null until set), availability flags and a week label.
 */
package com.dornerio.tbapp.models.tb_super.analytics.ui

import androidx.annotation.Keep

@Keep
data class WeeklyLeaderboardUiData(
    var bottomLeaders: MutableList<LeaderboardUiData> = mutableListOf(),
    val isEndOfList: Boolean = false,
    val isLeaderboardAvailable: Boolean = false,
    val isLeaderboardDataAvailable: Boolean = false,
    var leaderboardAvailableTime: Long = 0L,
    var me: LeaderboardUiData? = null,
    var topLeaders: List<LeaderboardUiData> = emptyList(),
    var weekLabel: String = ""
)
