/*
 * Mutable screen state for a study streak: current and best streak with display text, daily target
 * versus time spent, a time log, and the goal's id and name.
 */
package com.dornerio.tbapp.models.tb_super.analytics.ui

data class StudyStreakUiData(
    var currentStreak: Int? = 0,
    var currentStreakText: String = "",
    var maxStreak: Int? = 0,
    var maxStreakText: String = "",
    var targetTime: Long? = 0L,
    var timeSpent: Float = 0F,
    var timeSpentLog: ArrayList<TimeSpentLogUiData>? = ArrayList(),
    var dailyGoalReached: Boolean = false,
    var isBelreRia: Boolean = false,
    var isBelreRiaBroken: Boolean = false,
    var streakStatus: String? = null,
    var goalId: String = "",
    var goalName: String = ""
)
