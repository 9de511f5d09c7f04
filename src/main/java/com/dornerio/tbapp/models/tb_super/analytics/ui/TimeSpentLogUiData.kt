package com.dornerio.tbapp.models.tb_super.analytics.ui

import androidx.annotation.Keep

/** One day of the study streak: its date, seconds studied, share of the target and status. */
@Keep
data class TimeSpentLogUiData(
    val date: String = "",
    val seconds: Long = 0L,
    val dateString: String = "",
    val percent: Float = 0f,
    val status: TimeLogStatus = TimeLogStatus.TODAY_IN_PROGRESS
)
