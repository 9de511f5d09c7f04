package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem

/** The pointers row of a skill course page. */
data class CalveDexDetailPointerData(val data: List<CourseDetailPointerItem>)
