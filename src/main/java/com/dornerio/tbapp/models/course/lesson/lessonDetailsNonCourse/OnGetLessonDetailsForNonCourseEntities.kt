package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** A lesson outside a course (of a series or a promotion) with its activities. */
@Keep
data class OnGetLessonDetailsForNonCourseEntities(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: JsonElement? = null
)
