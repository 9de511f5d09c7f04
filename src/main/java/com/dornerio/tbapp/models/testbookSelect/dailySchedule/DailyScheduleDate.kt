package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep
import java.util.Date

/** One day of the schedule's date strip. */
@Keep
data class DailyScheduleDate(
    val date: Date,
    var isSelected: Boolean = false
)
