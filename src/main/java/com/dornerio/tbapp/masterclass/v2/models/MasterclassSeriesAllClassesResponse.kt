package com.dornerio.tbapp.masterclass.v2.models

import androidx.annotation.Keep

/** A series' past and upcoming lessons, each empty when that side was not asked for or failed. */
@Keep
data class MasterclassSeriesAllClassesResponse(
    val pastLessons: List<MasterclassUILessonItem> = emptyList(),
    val upcomingLessons: List<MasterclassUILessonItem> = emptyList()
)
