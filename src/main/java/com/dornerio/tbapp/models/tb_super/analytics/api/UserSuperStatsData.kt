package com.dornerio.tbapp.models.tb_super.analytics.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student's study stats in one goal: time spent by day, streaks, questions, tests and notes. */
@Keep
data class UserSuperStatsData(
    @SerializedName("stats") val stats: Stats? = null
) {
    @Keep
    data class Stats(
        @SerializedName("timeSpent") val timeSpent: Long? = null,
        @SerializedName("targetTime") val targetTime: Long? = null,
        @SerializedName("timeSpentLog") val timeSpentLog: List<TimeSpentLog>? = null,
        @SerializedName("lastWeek") val lastWeek: LastWeek? = null,
        @SerializedName("currentStreak") val currentStreak: Int? = null,
        @SerializedName("maxStreak") val maxStreak: Int? = null,
        @SerializedName("streakStatus") val streakStatus: String? = null,
        @SerializedName("questionSummary") val questionSummary: QuestionSummary? = null,
        @SerializedName("testsAttempted") val testsAttempted: Int? = null,
        @SerializedName("notesAttempted") val notesAttempted: Int? = null
    )

    /** Seconds studied on one day ("yyyy-MM-dd"); the app marks where the day falls. */
    @Keep
    data class TimeSpentLog(
        @SerializedName("timeSpent") val timeSpent: Long? = null,
        @SerializedName("date") var date: String? = null
    ) {
        var durationInDouble: Double = 0.0
        var isToday: Boolean = false
        var isPast: Boolean = false
        var isFuture: Boolean = false
    }

    @Keep
    data class LastWeek(
        @SerializedName("timeSpent") val timeSpent: Long? = null,
        @SerializedName("questionsAttempted") val questionsAttempted: Long? = null
    )

    /** Questions attempted, answered correctly, and the seconds spent on them. */
    @Keep
    data class QuestionSummary(
        @SerializedName("total") val total: Long? = null,
        @SerializedName("correct") val correct: Long? = null,
        @SerializedName("time") val time: Long? = null
    )
}
