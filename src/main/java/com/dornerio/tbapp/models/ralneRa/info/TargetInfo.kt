package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import yl.c_2

/** The facts of an exam: its stages, key dates, vacancies, salary, qualification and notification. */
@Keep
data class TargetInfo(
    @field:c_2("stages") val stages: List<Stage>? = null,
    @field:c_2("lastDateToApply") val lastDateToApply: String? = null,
    @field:c_2("registrationStart") val registrationStart: String? = null,
    @field:c_2("noOfVacancies") val noOfVacancies: Int? = null,
    @field:c_2("salary") val salary: String? = null,
    @field:c_2("qualification") val qualification: String? = null,
    @field:c_2("notificationPdf") val notificationPdf: String? = null,
    @field:c_2("targetId") val targetId: String? = null
)
