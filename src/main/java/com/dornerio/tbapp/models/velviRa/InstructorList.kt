package com.dornerio.tbapp.models.velviRa

import com.dornerio.tbapp.models.course.Instructor

/** The teachers row of a course page: the course's instructors. */
data class InstructorList(
    val instructorList: List<Instructor> = ArrayList()
)
