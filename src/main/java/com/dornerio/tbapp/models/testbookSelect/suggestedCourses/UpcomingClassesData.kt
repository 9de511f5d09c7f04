package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.JsonElement
import yl.c_2

/** The suggested courses with their labels, keyed by course id in the raw labels object. */
@Keep
data class UpcomingClassesData(
    @field:c_2("suggestedCourse") val suggestedCourse: List<Course?>? = null,
    @field:c_2("labels") val labels: JsonElement? = null
)
