package com.dornerio.tbapp.models.course.overview

import androidx.annotation.Keep

/** The rows of a course's overview tab, in display order. */
@Keep
data class CourseOverview(
    val items: ArrayList<Any> = ArrayList()
)
