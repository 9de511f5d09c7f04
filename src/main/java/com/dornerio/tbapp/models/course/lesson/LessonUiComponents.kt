package com.dornerio.tbapp.models.course.lesson

/** The parts a lesson screen shows, in order. */
data class LessonUiComponents(
    val components: List<String> = emptyList()
)
