package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import yl.c_2

/**
 * A question's text in one language: the question (value), comprehension, options, correct option
 * (co; "lower-upper" for a numerical question), correct options of a multiple-answer question
 * (mco), solution and hint.
 */
@Keep
data class CytaNoQuestionContent(
    @field:c_2("value") var value: String? = null,
    @field:c_2("comp") var comp: String? = null,
    @field:c_2("options") var options: List<Option>? = null,
    @field:c_2("co") val co: String? = null,
    @field:c_2("mco") var mco: List<String> = emptyList(),
    @field:c_2("sol") val sol: Solution? = null,
    @field:c_2("hint") var hint: String? = null
) {
    @Keep
    data class Option(
        @field:c_2("prompt") val prompt: String? = null,
        @field:c_2("value") val value: String? = null
    )

    @Keep
    data class Solution(
        @field:c_2("value") val value: String? = null
    )
}
