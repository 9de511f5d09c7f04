/*
 * Models one stream polling reply: success flag, server curTime string and an Entity payload, all
 * nullable for absent keys.
 */
package com.dornerio.tbapp.models.liveVideoStreamPolling

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.google.gson.annotations.SerializedName

@Keep
data class LiveStreamPollingResponse(
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("data") val data: Entity?,
    @SerializedName("success") val success: Boolean?
)
