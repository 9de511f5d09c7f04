package com.dornerio.tbapp.models.params

/**
 * What opens the free-demo player of a course sold with a goal (super): the goal, the course and
 * module of the demo class, the lesson when the demo is part of one, and the kind of module
 * ("class").
 */
class ElroZoDemoVideoActivityParams(
    val goalId: String?,
    val courseId: String,
    val moduleId: String,
    val lessonId: String?,
    val type: String
)
