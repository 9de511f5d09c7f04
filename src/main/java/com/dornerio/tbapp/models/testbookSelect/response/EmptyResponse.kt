package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep

/** A server reply that carries no data, only whether the request went through. */
@Keep
data class EmptyResponse(
    val success: Boolean = false,
    val message: String? = null
)
