package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A question's text in one language: the question (value), comprehension, options, correct option
 * (co; "lower-upper" for a numerical question), correct options of a multiple-answer question
 * (mco), solution and hint.
 */
@Keep
data class CytaNoQuestionContent(
    @field:SerializedName("value") var value: String? = null,
    @field:SerializedName("comp") var comp: String? = null,
    @field:SerializedName("options") var options: List<Option>? = null,
    @field:SerializedName("co") val co: String? = null,
    @field:SerializedName("mco") var mco: List<String> = emptyList(),
    @field:SerializedName("sol") val sol: Solution? = null,
    @field:SerializedName("hint") var hint: String? = null
) {
    @Keep
    data class Option(
        @field:SerializedName("prompt") val prompt: String? = null,
        @field:SerializedName("value") val value: String? = null
    )

    @Keep
    data class Solution(
        @field:SerializedName("value") val value: String? = null
    )
}
