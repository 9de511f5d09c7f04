package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to adding a target exam. */
@Keep
data class PostTargetResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("message") val message: String? = null
)
