package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep

@Keep
data class ClassLeaderboard(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val boardInfo: String = "",
        val currBoardInfo: String = "",
        val currentLeaders: List<Any> = emptyList(),
        val leaderboard: String = "",
        val maxAccuracy: String = "",
        val maxQsAtt: String = "",
        val maxTScore: Int = 0,
        val maxTimeSpent: String = "",
        val stuMap: String = ""
    )
}
