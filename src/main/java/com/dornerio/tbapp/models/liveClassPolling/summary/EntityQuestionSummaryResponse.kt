package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How the class answered a live poll question (api/v1/entities/{id}/ques/summary). */
@Keep
data class EntityQuestionSummaryResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: PrinoVexSummary? = null
)
