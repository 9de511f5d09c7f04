package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

/** A student's review of a course. */
@Keep
data class Testimonial(
    @field:c_2("name") var name: String? = null,
    @field:c_2("review") var review: String? = null,
    @field:c_2("image") var image: String? = null,
    @field:c_2("courseName") var courseName: String? = null,
    @field:c_2("classId") var classId: String? = null,
    @field:c_2("rating") var rating: Double = 0.0
)
