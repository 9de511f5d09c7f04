package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One card of the course pitch carousel: its title, its picture and the counter picture. */
@Keep
data class CourseProductPitch(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("contentImage") val contentImage: String? = null,
    @field:SerializedName("counterImage") val counterImage: String? = null
)
