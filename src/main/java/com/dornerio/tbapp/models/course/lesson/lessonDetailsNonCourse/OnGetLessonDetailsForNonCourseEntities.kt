package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.JsonElement
import yl.c_2

/** A lesson outside a course (of a series or a promotion) with its activities. */
@Keep
data class OnGetLessonDetailsForNonCourseEntities(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: JsonElement? = null
)
