package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import serialization.JsonKey

/** An exam (target) a question is tagged with. */
@Keep
data class QuestionTarget(
    @JsonKey("_id")
    val _id: String? = null,
    @JsonKey("title")
    val title: String? = null
)
