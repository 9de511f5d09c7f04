package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with a course's progress, at its server time. */
@Keep
data class SelvoLiaScheduleProgressResponse(
    @field:c_2("success") val success: Boolean,
    @field:c_2("data") val data: ClassProgressData,
    @field:c_2("curTime") val curTime: String
)
