package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An option of a poll question, with whether the student ticked it, whether it can still be ticked
 * and, once the poll closed, whether it was right and the share of the class that picked it.
 */
@Keep
data class Option(
    @field:SerializedName("prompt") val prompt: String? = null,
    @field:SerializedName("value") val value: String? = null,
    var questionType: String? = null,
    var isChecked: Boolean = false,
    var isForQuestionView: Boolean = false,
    var isDisabled: Boolean = false,
    var isCorrect: Boolean? = null,
    var percent: Double = 0.0
)
