package com.dornerio.tbapp.models.courses.courseSubjects

import androidx.annotation.Keep
import yl.c_2

/** A subject courses can be filtered by. */
@Keep
data class SubjectTag(
    @field:c_2("subjectId") val subjectId: String? = null,
    @field:c_2("subjectName") val subjectName: String? = null,
    /** How many courses the subject has. */
    @field:c_2("count") val count: Int = 0
)
