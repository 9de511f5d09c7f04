package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with the exam groups the student's passes cover. */
@Keep
data class CoveredExamsResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("superGroup") val superGroup: List<SuperGroup?>? = null)
}
