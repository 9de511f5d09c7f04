package com.dornerio.tbapp.models.liveClassPolling.videoLength

import androidx.annotation.Keep

import yl.c_2

/**
 * Both fields are nullable, so callers must handle a response that has no data.
 */
@Keep
data class VideoDurationResponse (
    @c_2("data") val data: VideoDurationData?,
    @c_2("status") val status: String?
)
