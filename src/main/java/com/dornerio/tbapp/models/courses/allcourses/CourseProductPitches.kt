package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import yl.c_2

/** The course pitch carousel: its cards in order. */
@Keep
data class CourseProductPitches(
    @field:c_2("productPitches") val productPitches: List<CourseProductPitch> = emptyList()
)
