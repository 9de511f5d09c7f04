package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with a course's progress, at its server time. */
@Keep
data class SelvoLiaScheduleProgressResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("data") val data: ClassProgressData,
    @field:SerializedName("curTime") val curTime: String
)
