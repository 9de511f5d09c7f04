package com.dornerio.tbapp.models.tests

/** Asks for the next activity of a lesson after one of its modules (here a quiz) is done. */
data class NextactivityStartParams(
    val courseId: String,
    val courseName: String,
    val moduleId: String,
    val moduleName: String,
    val moduleType: String,
    val isDemo: Boolean,
    val parentType: String,
    val sectionId: String,
    val sectionName: String,
    val classType: String,
    val isSkillCourse: Boolean,
    val goalId: String,
    val lessonId: String
)
