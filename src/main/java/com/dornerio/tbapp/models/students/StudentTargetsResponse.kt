package com.dornerio.tbapp.models.students

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with the exams the student targets. */
@Keep
data class StudentTargetsResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val studentTargetsData: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("targets") val targets: List<StudentTarget>? = null)
}
