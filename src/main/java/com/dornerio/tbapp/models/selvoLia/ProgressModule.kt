package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import yl.c_2

/** The student's progress on one module of a class: its status, when it was done and the result. */
@Keep
data class ProgressModule(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("isSynced") val isSynced: Boolean = false,
    @field:c_2("status") val status: String? = null,
    @field:c_2("lastPosition") val lastPosition: String? = null,
    @field:c_2("isOffline") val isOffline: Boolean = false,
    @field:c_2("completedOn") val completedOn: String? = null,
    @field:c_2("attemptInfo") val attemptInfo: AttemptInfo? = null,
    @field:c_2("marks") val marks: Float = 0f,
    @field:c_2("isPartial") val isPartial: Boolean = false,
    @field:c_2("client") val client: String? = null,
    @field:c_2("watchLog") val watchLog: Any? = null
)
