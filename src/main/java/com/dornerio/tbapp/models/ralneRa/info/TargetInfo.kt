package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The facts of an exam: its stages, key dates, vacancies, salary, qualification and notification. */
@Keep
data class TargetInfo(
    @field:SerializedName("stages") val stages: List<Stage>? = null,
    @field:SerializedName("lastDateToApply") val lastDateToApply: String? = null,
    @field:SerializedName("registrationStart") val registrationStart: String? = null,
    @field:SerializedName("noOfVacancies") val noOfVacancies: Int? = null,
    @field:SerializedName("salary") val salary: String? = null,
    @field:SerializedName("qualification") val qualification: String? = null,
    @field:SerializedName("notificationPdf") val notificationPdf: String? = null,
    @field:SerializedName("targetId") val targetId: String? = null
)
