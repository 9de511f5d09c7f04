package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import yl.c_2

/** The server's answer to removing a target exam. */
@Keep
data class DeleteTargetResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("message") val message: String? = null
)
