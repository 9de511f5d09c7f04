package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import yl.c_2

/** How many activities a lesson has and how many the student finished. */
@Keep
data class LessonSummary(
    @field:c_2("modulesCount") val modulesCount: Int = 0,
    @field:c_2("modulesCompleted") val modulesCompleted: Int = 0
)
