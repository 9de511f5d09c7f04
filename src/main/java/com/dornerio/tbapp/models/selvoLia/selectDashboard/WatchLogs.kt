package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

@Keep
data class WatchLogs(
    val date: String = "",
    val duration: Int = 0,
    val durationInDouble: Double = 0.0,
    val timeSpent: Int? = null,
    val demo: Boolean = false,
    val fullAnalytics: Boolean = false,
    val isDarkTheme: Boolean = false,
    val isFromSuper: Boolean = false,
    val today: Boolean = false,
    val past: Boolean = false,
    val future: Boolean = false
) {
    fun isToday(): Boolean = today
    fun isPast(): Boolean = past
}
