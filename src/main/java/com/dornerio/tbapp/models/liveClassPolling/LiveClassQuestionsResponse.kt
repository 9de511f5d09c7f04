package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The poll questions of a live class entity (api/v1/entities/{entityId}/ques). */
@Keep
class LiveClassQuestionsResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: List<Que>? = null
)
