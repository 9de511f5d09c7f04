package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with a list of courses. */
@Keep
data class CoursesResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("classes") val classes: List<Class>? = null)
}
