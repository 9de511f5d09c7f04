package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many questions of an attempted module were right, wrong and skipped. */
@Keep
data class AttemptInfo(
    @field:SerializedName("correct") val correct: Int? = null,
    @field:SerializedName("incorrect") val incorrect: Int? = null,
    @field:SerializedName("skipped") val skipped: Int? = null
)
