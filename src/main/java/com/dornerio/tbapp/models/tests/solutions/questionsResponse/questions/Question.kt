package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import com.google.gson.Gson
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

    /** The comprehension passage the question belongs to, if any. */
    val comprehension: String? get() = ques?.comp

    /** The options as a JSON array of [prompt, value] pairs, as Questions.stringToArray reads them. */
    val optionsColumn: String? get() = ques?.options?.let { options -> Gson().toJson(options.map { arrayOf(it.prompt, it.value) }) }

    /** A numerical-answer question (its answer is typed, not picked from options). */
    val isNum: Boolean get() = type == "numerical"

    @Keep
    data class Ques(
        @c_2("value") val value: String? = null,
        @c_2("comp") val comp: String? = null,
        @c_2("options") val options: List<OptionsItem>? = null
    )
}
