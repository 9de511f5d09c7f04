package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep
import yl.c_2

/** The course categories (target super groups) with how many courses each holds. */
@Keep
data class CourseCategory(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: List<CourseCategoryData>? = null
)
