/*
 * Holds the rank, score and study-hours card of the class dashboard. The student's values sit
 * beside the batch best, mostly as ready-made display strings. It also carries the weekly watch
 * chart (watchLogs) with its weekly average, start and end dates, and maxWatchLogDuration.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

/**
 * Every field is a var with an empty, zero or false default, so a blank card needs no arguments.
 */
@Keep
data class ClassAnalysisRankAndScoreData(
    var bestInBatchStudyHours: String = "",
    var bestInBatchTestScore: String = "",
    var graphDataAvailable: Boolean = false,
    var increaseInWeeklyAverage: Boolean = false,
    var lastWeekHoursSpent: Long = 0L,
    var lastWeekHoursSpentText: String = "",
    var maxWatchLogDuration: Int = 0,
    var myAttendance: String = "",
    var myRank: String = "",
    var myTestScore: String = "",
    var myTotalStudyHours: String = "",
    var showComparison: Boolean = false,
    var studyHoursComparison: String = "",
    var testScoreComparison: String = "",
    var totalHoursSpent: Float = 0f,
    var totalRank: String = "",
    var watchLogs: MutableList<WatchLogs> = arrayListOf(),
    var weeklyAverage: String = "",
    var weeklyAverageEndDate: String = "",
    var weeklyAverageStartDate: String = ""
)
