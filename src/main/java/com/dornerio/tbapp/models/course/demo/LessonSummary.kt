package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many activities a lesson has and how many the student finished. */
@Keep
data class LessonSummary(
    @field:SerializedName("modulesCount") val modulesCount: Int = 0,
    @field:SerializedName("modulesCompleted") val modulesCompleted: Int = 0
)
