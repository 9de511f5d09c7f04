package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep

/** A divider between the classes of the daily schedule. */
@Keep
data class DailyScheduleDividerItem(
    val shouldShow: Boolean
)
