package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.velviRa.Curriculum

/** The "request a call back" row of a course page, for the course and its curriculum. */
data class RequestACall(
    val curriculum: Curriculum? = null,
    val courseId: String = "",
    val courseName: String = ""
)
