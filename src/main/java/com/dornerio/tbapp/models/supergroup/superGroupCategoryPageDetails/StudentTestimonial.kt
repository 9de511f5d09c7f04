package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep
import yl.c_2

/** One student's testimonial: who, what they said, and the rank, exam and year of the selection. */
@Keep
data class StudentTestimonial(
    @field:c_2("name") val name: String = "",
    @field:c_2("testimonial") val testimonial: String = "",
    @field:c_2("rank") val rank: String = "",
    @field:c_2("exam") val exam: String = "",
    @field:c_2("examYear") val examYear: String = "",
    @field:c_2("image") val image: String? = null
)
