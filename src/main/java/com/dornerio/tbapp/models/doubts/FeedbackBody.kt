package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's feedback on the suggested similar doubts. */
@Keep
data class FeedbackBody(
    @field:SerializedName("reason") val reason: String? = null,
    @field:SerializedName("isSatisfied") val isSatisfied: String? = null,
    @field:SerializedName("score") val score: String? = null
)
