package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Keep
data class Question(
    @SerializedName("_id") val id: String = "",
    @SerializedName("type") val type: String? = null,
    @SerializedName("isPersonality") val isPersonalityQuestion: Boolean = false,
    @SerializedName("lang") val lang: String? = null,
    @SerializedName("ques") val ques: Ques? = null,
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
        @SerializedName("value") val value: String? = null,
        @SerializedName("comp") val comp: String? = null,
        @SerializedName("options") val options: List<OptionsItem>? = null
    )
}
