package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep

/** Shown on the daily schedule when nothing is scheduled on the picked date. */
@Keep
class DailyScheduleEmptyStateItem
