package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep

/** The "view more" / "view less" row under the first classes of the daily schedule. */
@Keep
data class DailyScheduleViewMoreItem(
    var shouldExpand: Boolean,
    var textResId: Int
)
