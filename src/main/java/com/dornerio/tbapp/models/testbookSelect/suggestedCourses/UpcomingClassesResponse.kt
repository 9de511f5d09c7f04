package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import yl.c_2

/** The suggested upcoming courses. */
@Keep
data class UpcomingClassesResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: UpcomingClassesData? = null
)
