package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import yl.c_2

/** How the class answered a live poll question: the count per option. */
@Keep
data class EntityQuestionSummaryResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("totalResponses") val totalResponses: Int? = null,
        @field:c_2("optionsCount") val optionsCount: Map<String, Int>? = null
    )
}
