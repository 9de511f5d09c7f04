package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The courses of a goal the student is enrolled in. */
@Keep
data class EnrollCourseDetails(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("classes") val classes: List<ClassesItem1?>? = null)
}
