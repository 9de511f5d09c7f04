package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import serialization.JsonKey

/** One answer option of a question: its text (HTML) and its value. */
@Keep
data class AnswersOptions(
    @JsonKey("prompt")
    val prompt: String? = null,
    @JsonKey("value")
    val value: String? = null
)
