package com.dornerio.tbapp.models.course.passCourse

import androidx.annotation.Keep

/** The course's features as (count, type) pairs. */
@Keep
data class PassCourseFeatures(
    var list: ArrayList<Any> = ArrayList()
)
