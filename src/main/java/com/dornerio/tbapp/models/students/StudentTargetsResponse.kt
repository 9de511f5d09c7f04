package com.dornerio.tbapp.models.students

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with the exams the student targets. */
@Keep
data class StudentTargetsResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val studentTargetsData: Data? = null
) {
    @Keep
    data class Data(@field:c_2("targets") val targets: List<StudentTarget>? = null)
}
