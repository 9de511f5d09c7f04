package com.dornerio.tbapp.models.course.lesson

/**
 * Whether a live or doubt class of the shown lesson is running now, with that class's module id
 * and times (server time strings).
 */
data class LessonLiveStatus(
    val isLive: Boolean = false,
    val moduleId: String? = null,
    val startTime: String? = null,
    val endTime: String? = null
)
