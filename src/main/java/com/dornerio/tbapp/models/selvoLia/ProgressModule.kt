package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's progress on one module of a class: its status, when it was done and the result. */
@Keep
data class ProgressModule(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("isSynced") val isSynced: Boolean = false,
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("lastPosition") val lastPosition: String? = null,
    @field:SerializedName("isOffline") val isOffline: Boolean = false,
    @field:SerializedName("completedOn") val completedOn: String? = null,
    @field:SerializedName("attemptInfo") val attemptInfo: AttemptInfo? = null,
    @field:SerializedName("marks") val marks: Float = 0f,
    @field:SerializedName("isPartial") val isPartial: Boolean = false,
    @field:SerializedName("client") val client: String? = null,
    @field:SerializedName("watchLog") val watchLog: Any? = null
)
