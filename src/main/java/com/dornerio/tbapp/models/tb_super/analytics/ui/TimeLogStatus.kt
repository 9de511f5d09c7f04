package com.dornerio.tbapp.models.tb_super.analytics.ui

/** Where a day of the study streak stands. */
enum class TimeLogStatus {
    TODAY_IN_PROGRESS,
    COMPLETED,
    MISSED,
    FUTURE
}
