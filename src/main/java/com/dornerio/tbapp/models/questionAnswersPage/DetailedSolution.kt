package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import serialization.JsonKey

/** A worked solution of a question (HTML). */
@Keep
data class DetailedSolution(
    @JsonKey("value")
    val value: String? = null
)
