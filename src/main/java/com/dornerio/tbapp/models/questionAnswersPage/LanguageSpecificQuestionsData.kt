package com.dornerio.tbapp.models.questionAnswersPage

import serialization.JsonKey

/**
 * Only the question text is required; correct answer, options and solutions may be null and need
 * null checks.
 */
data class LanguageSpecificQuestionsData(
    @JsonKey("co")
    val correctAnswer: String?,

    @JsonKey("value")
    val question: String,

    val options: List<AnswersOptions>?,

    @JsonKey("sol")
    val detailedSolution: List<DetailedSolution>?,
)
