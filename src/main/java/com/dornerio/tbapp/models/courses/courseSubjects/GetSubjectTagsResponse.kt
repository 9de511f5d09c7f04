package com.dornerio.tbapp.models.courses.courseSubjects

import androidx.annotation.Keep
import yl.c_2

/** The subject tags that courses are grouped under. */
@Keep
data class GetSubjectTagsResponse(
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") var data: List<SubjectTag>? = null
)
