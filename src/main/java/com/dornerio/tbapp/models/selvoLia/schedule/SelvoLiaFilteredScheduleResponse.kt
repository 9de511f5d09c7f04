package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The schedule sections of a course that teach the chosen subject. */
@Keep
data class SelvoLiaFilteredScheduleResponse(
    @field:SerializedName("data") val data: List<Section>? = null
)
