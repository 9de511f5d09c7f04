package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with an exam's information page. */
@Keep
data class ExamUpdateAndInfoResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: ExamUpdateAndInfoData = ExamUpdateAndInfoData()
)
