package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import yl.c_2

/** The schedule sections of a course that teach the chosen subject. */
@Keep
data class SelvoLiaFilteredScheduleResponse(
    @field:c_2("data") val data: List<Section>? = null
)
