package com.dornerio.tbapp.models.currentAffair

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's plain answer: whether it worked and its message. */
@Keep
data class SimpleResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("message") val message: String? = null
)
