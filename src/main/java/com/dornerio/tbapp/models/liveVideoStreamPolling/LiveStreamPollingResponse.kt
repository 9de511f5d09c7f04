package com.dornerio.tbapp.models.liveVideoStreamPolling

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import yl.c_2

/**
 * The data payload reuses Entity from the course state model, not a live-specific type.
 */
@Keep
data class LiveStreamPollingResponse(
    @c_2("curTime") val curTime: String?,
    @c_2("data") val data: Entity?,
    @c_2("success") val success: Boolean?
)
