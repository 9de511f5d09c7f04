package com.dornerio.tbapp.models.brisaZo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether to ask for feedback on the student's last mentoring session, and which session. */
@Keep
data class Data(
    @field:SerializedName("showFeedback") val showFeedback: Boolean? = null,
    @field:SerializedName("sessionId") val sessionId: String? = null
)
