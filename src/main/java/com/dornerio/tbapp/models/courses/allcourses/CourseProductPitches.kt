package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The course pitch carousel: its cards in order. */
@Keep
data class CourseProductPitches(
    @field:SerializedName("productPitches") val productPitches: List<CourseProductPitch> = emptyList()
)
