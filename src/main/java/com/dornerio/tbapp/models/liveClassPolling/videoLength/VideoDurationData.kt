/*
 * Gson model holding a nullable duration read from the JSON duration key.
 */
package com.dornerio.tbapp.models.liveClassPolling.videoLength

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VideoDurationData (
    @SerializedName("duration") val duration: Double?
)
