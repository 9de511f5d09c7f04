package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import yl.c_2

/** The courses of a goal the student is enrolled in. */
@Keep
data class EnrollCourseDetails(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("classes") val classes: List<ClassesItem1?>? = null)
}
