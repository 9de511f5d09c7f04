package com.dornerio.tbapp.models.exam.examDetailResponse

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with an exam's details: its title and whether the student follows it. */
@Keep
data class ExamDetailsResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val examData: ExamData = ExamData()
) {
    @Keep
    data class ExamData(@field:c_2("details") val details: Details = Details())

    @Keep
    data class Details(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("title") val title: String = "",
        @field:c_2("isEnrolled") val isEnrolled: Boolean = false
    )
}
