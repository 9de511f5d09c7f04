package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import yl.c_2

/**
 * The student's study stats in a class: overall totals (score, watch time, questions, accuracy)
 * and how the last seven days compare, with the daily watch logs and the week-on-week change.
 */
@Keep
data class SelectDashboardLeaderboardData(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("comparison") val comparison: Comparison? = null,
        @field:c_2("overallStats") val overallStats: OverallStats? = null
    )

    /** Totals over the whole class; watchDr is in seconds, accuracy a fraction. */
    @Keep
    data class OverallStats(
        @field:c_2("totalScore") val totalScore: Double? = null,
        @field:c_2("watchDr") val watchDr: Double? = null,
        @field:c_2("quesCount") val quesCount: Double? = null,
        @field:c_2("accuracy") val accuracy: Double? = null
    )

    /** Changes over the last seven days; timeSpent in seconds. */
    @Keep
    data class Comparison(
        @field:c_2("scoresCollected") val scoresCollected: Double? = null,
        @field:c_2("timeSpent") val timeSpent: Double? = null,
        @field:c_2("quesCount") val quesCount: Double? = null,
        @field:c_2("correctQs") val correctQs: Double? = null,
        @field:c_2("watchLogs") val watchLogs: List<WatchLogs?>? = null,
        @field:c_2("weekComp") val weekComp: WeekComp? = null
    )

    /** This week's average daily watch time against last week's (seconds), and the week's dates. */
    @Keep
    data class WeekComp(
        @field:c_2("weeklyDurComp") val weeklyDurComp: Double? = null,
        @field:c_2("startDate") val startDate: String? = null,
        @field:c_2("endDate") val endDate: String? = null
    )
}
