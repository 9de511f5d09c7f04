package com.dornerio.tbapp.models.courses.mycourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.courses.allcourses.Class
import yl.c_2

/** The classes the student is enrolled in. */
@Keep
data class MyCoursesResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("classes") val classes: List<Class>? = null)
}
