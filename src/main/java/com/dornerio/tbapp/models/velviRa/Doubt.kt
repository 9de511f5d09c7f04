package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The "have a doubt?" row of a course page: the course it asks about and its curriculum. */
@Keep
data class Doubt(
    val courseId: String,
    val courseName: String,
    val curriculum: Curriculum
)
