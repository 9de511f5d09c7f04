package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import yl.c_2

/** The poll questions of a live class entity (api/v1/entities/{entityId}/ques). */
@Keep
class LiveClassQuestionsResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: List<Que>? = null
)
