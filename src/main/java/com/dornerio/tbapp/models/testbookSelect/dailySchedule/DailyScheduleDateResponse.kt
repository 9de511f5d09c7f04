package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep

/** The date strip of the daily schedule: the dates to pick from and how the strip should show. */
@Keep
data class DailyScheduleDateResponse(
    val dailyScheduleDateList: ArrayList<DailyScheduleDate>,
    val shouldAutoScroll: Boolean = true,
    val shouldSmoothScroll: Boolean = false,
    val shouldShowProgress: Boolean = false,
    val shouldVisible: Boolean = true
)
