package com.dornerio.tbapp.models.brisaZo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to a posted feedback. */
@Keep
data class FeedbackEntity(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("message") val message: String? = null
)
