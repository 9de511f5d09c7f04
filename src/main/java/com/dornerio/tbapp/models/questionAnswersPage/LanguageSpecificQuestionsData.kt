/*
 * Models one Gson-parsed question with its text, answer options and solution steps.
 */
package com.dornerio.tbapp.models.questionAnswersPage

import com.google.gson.annotations.SerializedName

/**
 * The options field has no SerializedName, so Gson matches it to the JSON key "options" by its
 * field name.
 */
data class LanguageSpecificQuestionsData(
    @SerializedName("co")
    val correctAnswer: String?,

    @SerializedName("value")
    val question: String,

    val options: List<AnswersOptions>?,

    @SerializedName("sol")
    val detailedSolution: List<DetailedSolution>?,
)
