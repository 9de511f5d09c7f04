package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import yl.c_2

/** One card of the course pitch carousel: its title, its picture and the counter picture. */
@Keep
data class CourseProductPitch(
    @field:c_2("title") val title: String? = null,
    @field:c_2("contentImage") val contentImage: String? = null,
    @field:c_2("counterImage") val counterImage: String? = null
)
