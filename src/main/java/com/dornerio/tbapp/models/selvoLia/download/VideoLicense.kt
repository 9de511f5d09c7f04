/*
 * Immutable record of one video's license and manifest URLs, expiry, instructors and optional
 * download sizes; both numeric expiries are nullable and default to 0.
 */
package com.dornerio.tbapp.models.selvoLia.download

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.modulesList.Instructor

@Keep
data class VideoLicense(
    val id: String,
    val contentId: String,
    val licenseUrl: String,
    val manifestUrl: String,
    val expiry: String,
    val name: String,
    val instructors: ArrayList<Instructor>,
    val downloadSizes: ArrayList<DownloadSize>?,
    val licenseURLExpiry: Long? = 0L,
    val rentalExpiry: Long? = 0L
)
