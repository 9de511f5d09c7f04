package com.dornerio.tbapp.models.tests

/** Asks for the solutions of a lesson quiz already attempted. */
data class DailyQuizSolutionActivityParams(
    val testId: String,
    val parentId: String,
    val parentType: String,
    val lessonId: String,
    val courseId: String,
    val isLessonFromNonCourseEntity: Boolean
)
