package com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch

import androidx.annotation.Keep
import yl.c_2

/** One closed batch: the course, when enrollment closed and its live and mock test counts. */
@Keep
data class OurSuccessfulBatchResponse(
    @field:c_2("classId") val classId: String = "",
    @field:c_2("courseName") val courseName: String? = null,
    @field:c_2("courseLogo") val courseLogo: String? = null,
    @field:c_2("courseEnrollmentOverDate") val courseEnrollmentOverDate: String? = null,
    @field:c_2("liveTestCount") val liveTestCount: Double? = null,
    @field:c_2("mockTestCount") val mockTestCount: Double? = null
)
