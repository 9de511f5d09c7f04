package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student's review of a course. */
@Keep
data class Testimonial(
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("review") var review: String? = null,
    @field:SerializedName("image") var image: String? = null,
    @field:SerializedName("courseName") var courseName: String? = null,
    @field:SerializedName("classId") var classId: String? = null,
    @field:SerializedName("rating") var rating: Double = 0.0
)
