package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with a list of exams (popular exams, or the exams of a group or state). */
@Keep
data class PopularCourses(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("targets") val targets: MutableList<Target>? = null)
}
