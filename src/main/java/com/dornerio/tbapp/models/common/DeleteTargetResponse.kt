package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to removing a target exam. */
@Keep
data class DeleteTargetResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("message") val message: String? = null
)
