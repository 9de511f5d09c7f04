package com.dornerio.tbapp.models.course.lesson

/** Bus event: the user chose to see the course (or goal) [courseId] from a video's select tab. */
data class VideoSelectEvent(
    val courseId: String,
    val isSkillCourse: Boolean,
    val isDalteVia: Boolean = false,
    val course_name: String = ""
)
