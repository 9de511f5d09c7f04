package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import serialization.JsonKey

/** A related MCQ topic to suggest after a question: its id and title. */
@Keep
data class RelatedMcq(
    @JsonKey("_id")
    val _id: String = "",
    @JsonKey("title")
    val title: String = ""
)
