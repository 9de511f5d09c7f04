package com.dornerio.tbapp.models.course.aboutTheCourse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem

/** The head of a course's about page: its title, short description and highlight pointers. */
@Keep
data class CourseDetails(
    val titles: String,
    val shortDesc: String,
    val pointers: List<CourseDetailPointerItem>?
)
