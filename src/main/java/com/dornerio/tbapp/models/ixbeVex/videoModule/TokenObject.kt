/*
 * Server answer wrapping live stream token data; success defaults false.
 */
package com.dornerio.tbapp.models.ixbeVex.videoModule

import androidx.annotation.Keep

@Keep
data class TokenObject(
    val success: Boolean = false,
    val message: String? = null,
    val data: LiveStreamTokenData? = null
)
