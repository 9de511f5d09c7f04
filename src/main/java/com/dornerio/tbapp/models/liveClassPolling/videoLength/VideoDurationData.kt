package com.dornerio.tbapp.models.liveClassPolling.videoLength

import androidx.annotation.Keep

import yl.c_2

/**
 * A missing or null duration stays null rather than turning into zero.
 */
@Keep
data class VideoDurationData (
    @c_2("duration") val duration: Double?
)
