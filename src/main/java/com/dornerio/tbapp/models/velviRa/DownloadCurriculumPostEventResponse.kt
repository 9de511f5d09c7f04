/*
 * Server reply to a curriculum download event; success defaults to false.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class DownloadCurriculumPostEventResponse(
    val success: Boolean = false
)
