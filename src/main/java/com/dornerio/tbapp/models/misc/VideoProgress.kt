package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/**
 * One watch session of a video module: the player positions at its start and stop, and the
 * wall-clock start and stop in seconds; sent to the server in the video sync.
 */
@Keep
data class VideoProgress(
    val moduleId: String,
    val classId: String,
    val videoTimeStart: Long,
    val videoTimeStop: Long,
    val startTime: Long,
    val stopTime: Long,
    val lessonId: String?,
    val parentType: String?
)
