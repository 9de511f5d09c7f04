package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep

/** The heading row of one class (course) on the daily schedule. */
@Keep
data class DailyScheduleClassNameItem(
    val classId: String,
    val name: String
)
