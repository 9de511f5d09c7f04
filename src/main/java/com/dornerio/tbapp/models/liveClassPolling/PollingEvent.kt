package com.dornerio.tbapp.models.liveClassPolling

/**
 * A poll question of a live class that the course video screen should show: whether it is still
 * open (null while unknown) and whether the student has answered it.
 */
data class PollingEvent(
    val questionId: String,
    val isActive: Boolean?,
    val isAnswered: Boolean
)
