package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The pointers block of a course page. */
@Keep
data class CourseDetailPointerData(val data: List<CourseDetailPointerItem> = emptyList())
