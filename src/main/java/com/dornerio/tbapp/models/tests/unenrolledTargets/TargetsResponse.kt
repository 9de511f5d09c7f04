/*
 * A success flag, message and target list; data is null when absent.
 */
package com.dornerio.tbapp.models.tests.unenrolledTargets

import androidx.annotation.Keep

@Keep
data class TargetsResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: List<TargetResponseData>? = null
)
