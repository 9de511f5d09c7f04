/*
 * Gson-read counts of free, full and subject courses; each is nullable, so a missing JSON key
 * leaves it null.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseVariant(
    @SerializedName("freeCourses")
    var freeCourses: Int?,
    @SerializedName("fullCourses")
    var fullCourses: Int?,
    @SerializedName("subjectCourses")
    var subjectCourses: Int?
)
