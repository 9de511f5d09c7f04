package com.dornerio.tbapp.models.brisaZo

import androidx.annotation.Keep
import yl.c_2

/** Whether to ask for feedback on the student's last mentoring session, and which session. */
@Keep
data class Data(
    @field:c_2("showFeedback") val showFeedback: Boolean? = null,
    @field:c_2("sessionId") val sessionId: String? = null
)
