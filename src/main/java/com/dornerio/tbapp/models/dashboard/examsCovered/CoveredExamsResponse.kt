package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with the exam groups the student's passes cover. */
@Keep
data class CoveredExamsResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("superGroup") val superGroup: List<SuperGroup?>? = null)
}
