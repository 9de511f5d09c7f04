package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

@Keep
data class SelectDashboardLeaderboardData(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val comparison: String = "",
        val overallStats: List<Any> = emptyList()
    )
}
