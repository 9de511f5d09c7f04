package com.dornerio.tbapp.models.currentAffair

import androidx.annotation.Keep
import yl.c_2

/** The server's plain answer: whether it worked and its message. */
@Keep
data class SimpleResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("message") val message: String? = null
)
