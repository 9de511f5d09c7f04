/*
 * Immutable row for one leaderboard entry on screen; its defaults describe an unranked placeholder
 * whose rank text is " - ".
 */
package com.dornerio.tbapp.models.tb_super.analytics.ui

data class LeaderboardUiData(
    val studentId: String = "",
    val studentName: String = "",
    val studentImage: String = "",
    val timeSpent: Float = 0F,
    val rank: Int = 0,
    val rankText: String = " - ",
    val isSelf: Boolean = false,
    val maxStreakText: String = ""
)
