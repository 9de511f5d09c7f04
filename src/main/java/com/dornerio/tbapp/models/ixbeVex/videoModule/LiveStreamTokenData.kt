package com.dornerio.tbapp.models.ixbeVex.videoModule

import androidx.annotation.Keep

/** The signed parameters a live stream address needs. */
@Keep
data class LiveStreamTokenData(
    val timestamp: Long = 0,
    val clientId: String? = null,
    val token: String = ""
)
