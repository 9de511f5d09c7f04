package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep

/** The testimonials row of a super group's category page. */
@Keep
data class StudentTestimonialsList(val studentTestimonials: List<StudentTestimonial> = ArrayList())
