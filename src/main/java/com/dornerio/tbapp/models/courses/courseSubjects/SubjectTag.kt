package com.dornerio.tbapp.models.courses.courseSubjects

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A subject courses can be filtered by. */
@Keep
data class SubjectTag(
    @field:SerializedName("subjectId") val subjectId: String? = null,
    @field:SerializedName("subjectName") val subjectName: String? = null,
    /** How many courses the subject has. */
    @field:SerializedName("count") val count: Int = 0
)
