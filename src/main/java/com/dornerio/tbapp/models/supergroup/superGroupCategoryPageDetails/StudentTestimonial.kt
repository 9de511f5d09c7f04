package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One student's testimonial: who, what they said, and the rank, exam and year of the selection. */
@Keep
data class StudentTestimonial(
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("testimonial") val testimonial: String = "",
    @field:SerializedName("rank") val rank: String = "",
    @field:SerializedName("exam") val exam: String = "",
    @field:SerializedName("examYear") val examYear: String = "",
    @field:SerializedName("image") val image: String? = null
)
