package com.dornerio.tbapp.models.tb_super.analytics.api

import androidx.annotation.Keep
import yl.JsonField

/** A student's study stats in one goal: time spent by day, streaks, questions, tests and notes. */
@Keep
data class UserSuperStatsData(
    @JsonField("stats") val stats: Stats? = null
) {
    @Keep
    data class Stats(
        @JsonField("timeSpent") val timeSpent: Long? = null,
        @JsonField("targetTime") val targetTime: Long? = null,
        @JsonField("timeSpentLog") val timeSpentLog: List<TimeSpentLog>? = null,
        @JsonField("lastWeek") val lastWeek: LastWeek? = null,
        @JsonField("currentStreak") val currentStreak: Int? = null,
        @JsonField("maxStreak") val maxStreak: Int? = null,
        @JsonField("streakStatus") val streakStatus: String? = null,
        @JsonField("questionSummary") val questionSummary: QuestionSummary? = null,
        @JsonField("testsAttempted") val testsAttempted: Int? = null,
        @JsonField("notesAttempted") val notesAttempted: Int? = null
    )

    /** Seconds studied on one day ("yyyy-MM-dd"); the app marks where the day falls. */
    @Keep
    data class TimeSpentLog(
        @JsonField("timeSpent") val timeSpent: Long? = null,
        @JsonField("date") var date: String? = null
    ) {
        var durationInDouble: Double = 0.0
        var isToday: Boolean = false
        var isPast: Boolean = false
        var isFuture: Boolean = false
    }

    @Keep
    data class LastWeek(
        @JsonField("timeSpent") val timeSpent: Long? = null,
        @JsonField("questionsAttempted") val questionsAttempted: Long? = null
    )

    /** Questions attempted, answered correctly, and the seconds spent on them. */
    @Keep
    data class QuestionSummary(
        @JsonField("total") val total: Long? = null,
        @JsonField("correct") val correct: Long? = null,
        @JsonField("time") val time: Long? = null
    )
}
