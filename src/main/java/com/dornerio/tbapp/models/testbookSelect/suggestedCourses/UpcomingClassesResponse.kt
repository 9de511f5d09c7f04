package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The suggested upcoming courses. */
@Keep
data class UpcomingClassesResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: UpcomingClassesData? = null
)
