package com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One closed batch: the course, when enrollment closed and its live and mock test counts. */
@Keep
data class OurSuccessfulBatchResponse(
    @field:SerializedName("classId") val classId: String = "",
    @field:SerializedName("courseName") val courseName: String? = null,
    @field:SerializedName("courseLogo") val courseLogo: String? = null,
    @field:SerializedName("courseEnrollmentOverDate") val courseEnrollmentOverDate: String? = null,
    @field:SerializedName("liveTestCount") val liveTestCount: Double? = null,
    @field:SerializedName("mockTestCount") val mockTestCount: Double? = null
)
