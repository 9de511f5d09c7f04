package com.dornerio.tbapp.models.course.lesson

/** Whether the student has access to the course of the shown lesson. */
data class LessonCoursePurchasedData(
    val courseId: String? = null,
    val hasAccess: Boolean = false,
    val isCoursePremium: Boolean = false
)
