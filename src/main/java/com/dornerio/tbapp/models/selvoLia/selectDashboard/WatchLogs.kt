package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One day of the watch-time chart: its date (first as sent, then as shown, "dd MMM"), the time
 * watched (duration in seconds, durationInDouble in minutes) and where the day stands.
 */
@Keep
data class WatchLogs(
    @field:SerializedName("date") var date: String? = null,
    @field:SerializedName("duration") var duration: Int? = null,
    var durationInDouble: Double = 0.0,
    val timeSpent: Int? = null,
    val demo: Boolean = false,
    val fullAnalytics: Boolean = false,
    var isDarkTheme: Boolean = false,
    var fromSuper: Boolean = false,
    var today: Boolean = false,
    val past: Boolean = false,
    val future: Boolean = false
) {
    // A goal's day is built with its timeSpent (seconds); the chart reads duration.
    init { if (duration == null) duration = timeSpent }

    val isFromSuper: Boolean get() = fromSuper

    fun isToday(): Boolean = today
    fun isPast(): Boolean = past
}
