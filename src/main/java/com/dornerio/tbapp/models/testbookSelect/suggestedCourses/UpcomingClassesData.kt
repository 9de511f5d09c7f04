package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** The suggested courses with their labels, keyed by course id in the raw labels object. */
@Keep
data class UpcomingClassesData(
    @field:SerializedName("suggestedCourse") val suggestedCourse: List<Course?>? = null,
    @field:SerializedName("labels") val labels: JsonElement? = null
)
