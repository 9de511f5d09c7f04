package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with a list of exams (popular exams, or the exams of a group or state). */
@Keep
data class PopularCourses(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("targets") val targets: MutableList<Target>? = null)
}
