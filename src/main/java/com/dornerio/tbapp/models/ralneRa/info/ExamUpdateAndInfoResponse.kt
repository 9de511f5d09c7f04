package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with an exam's information page. */
@Keep
data class ExamUpdateAndInfoResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: ExamUpdateAndInfoData = ExamUpdateAndInfoData()
)
