package com.dornerio.tbapp.models.velviRa

import com.dornerio.tbapp.models.course.Instructor

/** The "know your teachers" row of a course selling page: the course's instructors. */
data class KnowYourTeachersList(
    val instructorList: List<Instructor> = ArrayList()
)
