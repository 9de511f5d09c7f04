package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's study stats in a class: overall totals (score, watch time, questions, accuracy)
 * and how the last seven days compare, with the daily watch logs and the week-on-week change.
 */
@Keep
data class SelectDashboardLeaderboardData(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("comparison") val comparison: Comparison? = null,
        @field:SerializedName("overallStats") val overallStats: OverallStats? = null
    )

    /** Totals over the whole class; watchDr is in seconds, accuracy a fraction. */
    @Keep
    data class OverallStats(
        @field:SerializedName("totalScore") val totalScore: Double? = null,
        @field:SerializedName("watchDr") val watchDr: Double? = null,
        @field:SerializedName("quesCount") val quesCount: Double? = null,
        @field:SerializedName("accuracy") val accuracy: Double? = null
    )

    /** Changes over the last seven days; timeSpent in seconds. */
    @Keep
    data class Comparison(
        @field:SerializedName("scoresCollected") val scoresCollected: Double? = null,
        @field:SerializedName("timeSpent") val timeSpent: Double? = null,
        @field:SerializedName("quesCount") val quesCount: Double? = null,
        @field:SerializedName("correctQs") val correctQs: Double? = null,
        @field:SerializedName("watchLogs") val watchLogs: List<WatchLogs?>? = null,
        @field:SerializedName("weekComp") val weekComp: WeekComp? = null
    )

    /** This week's average daily watch time against last week's (seconds), and the week's dates. */
    @Keep
    data class WeekComp(
        @field:SerializedName("weeklyDurComp") val weeklyDurComp: Double? = null,
        @field:SerializedName("startDate") val startDate: String? = null,
        @field:SerializedName("endDate") val endDate: String? = null
    )
}
