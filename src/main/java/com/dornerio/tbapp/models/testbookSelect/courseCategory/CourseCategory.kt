package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The course categories (target super groups) with how many courses each holds. */
@Keep
data class CourseCategory(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: List<CourseCategoryData>? = null
)
