package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import yl.c_2

/** One page of courses (classes) matching a goal's tags. */
@Keep
data class Data(
    @field:c_2("classes") val classes: List<Class>? = null
)
