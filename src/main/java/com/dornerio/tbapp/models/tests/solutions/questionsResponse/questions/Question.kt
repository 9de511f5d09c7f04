package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import yl.c_2

@Keep
data class Question(
    @c_2("_id") val id: String = "",
    @c_2("type") val type: String? = null,
    @c_2("isPersonality") val isPersonalityQuestion: Boolean = false,
    @c_2("lang") val lang: String? = null,
    @c_2("ques") val ques: Ques? = null,
    var isBookMarked: Boolean = false
) {
    /** The question text in the requested language, as HTML. */
    val htmlValue: String get() = ques?.value ?: ""

    @Keep
    data class Ques(
        @c_2("value") val value: String? = null,
        @c_2("comp") val comp: String? = null,
        @c_2("options") val options: List<OptionsItem>? = null
    )
}
