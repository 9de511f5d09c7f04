package com.dornerio.tbapp.models.courses.courseSubjects

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The subject tags that courses are grouped under. */
@Keep
data class GetSubjectTagsResponse(
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") var data: List<SubjectTag>? = null
)
