package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import yl.c_2

/** How the class answered a live poll question (api/v1/entities/{id}/ques/summary). */
@Keep
data class EntityQuestionSummaryResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: PrinoVexSummary? = null
)
