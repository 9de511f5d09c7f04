/*
 * Generic server reply wrapper: success flag, payload of type T, message and server time.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class BaseResponse<T>(
    val success: Boolean = false,
    val data: T? = null,
    val message: String? = null,
    val curTime: String? = null
)
