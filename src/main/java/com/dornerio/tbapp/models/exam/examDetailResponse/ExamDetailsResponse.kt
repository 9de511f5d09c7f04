package com.dornerio.tbapp.models.exam.examDetailResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with an exam's details: its title and whether the student follows it. */
@Keep
data class ExamDetailsResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val examData: ExamData = ExamData()
) {
    @Keep
    data class ExamData(@field:SerializedName("details") val details: Details = Details())

    @Keep
    data class Details(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("title") val title: String = "",
        @field:SerializedName("isEnrolled") val isEnrolled: Boolean = false
    )
}
