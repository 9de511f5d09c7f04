/*
 * Wraps ReattemptResumeStateData, and data is null when the reply lacks it.
 */
package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep

@Keep
data class ReattemptResumeStateResponse(
    val data: ReattemptResumeStateData? = null
)
