package com.dornerio.tbapp.models.selvoLia.download

import androidx.annotation.Keep

/** The server's answer to a request for a video's offline licence. */
@Keep
data class VideoLicenseResponse(
    val success: Boolean = false,
    val data: VideoLicense
)
