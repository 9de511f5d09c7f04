package com.dornerio.tbapp.models.testbookSelect

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks for a call back about a course, naming it. */
@Keep
data class RequestACallWithCourseId(
    @field:SerializedName("courseId") val courseId: String,
    @field:SerializedName("courseName") val courseName: String
)
