package com.dornerio.tbapp.models.courseVideo

import androidx.annotation.Keep

/**
 * What to open after a video: the next lesson's module and its course, or, for a lesson outside a
 * course, its parent entity.
 */
@Keep
data class NextActivityDialogParams(
    val entityType: String = "",
    val courseId: String = "",
    val courseName: String = "",
    val moduleId: String = "",
    val moduleName: String = "",
    val lessonId: String = "",
    val parentId: String = "",
    val parentType: String = "",
    val isDemoLesson: Boolean = false,
    val isSkillCourse: Boolean = false,
    val isFromNonCourseEntity: Boolean = false
)
