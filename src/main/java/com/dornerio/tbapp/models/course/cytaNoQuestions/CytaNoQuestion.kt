/*
 * Gson reads a question's id, title, type, stats, response and content blocks into this class.
 * Each language's content sits under its own short key, and the field is named as the key except
 * for as, which is held as asa because as is a Kotlin keyword. en is non-null, and every other
 * block is nullable. Every parameter has a default, so Kotlin emits a no-argument constructor:
 * missing keys keep their defaults, and showQuestionInEnglish is created even after parsing. The
 * transient fields are left out by Gson and hold screen state. contentFor maps a language to a
 * block and falls back to en.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.google.gson.annotations.SerializedName

/**
 * One practice question as the server sends it, with its content per language code, plus the
 * screen state kept on it: the student's response, its page and number, bookmark and votes.
 */
@Keep
data class CytaNoQuestion(
    @field:SerializedName("_id") val id: String = "",
    @field:SerializedName("isBookmarked") var isBookmarked: Boolean = false,
    var pageNumber: Int = 0,
    var questionNumber: Int = 0,
    @field:SerializedName("questionTitle") val questionTitle: String = "",
    @field:SerializedName("response") var response: Response? = null,
    @field:SerializedName("testDetails") val testDetails: List<TestDetail>? = null,
    @field:SerializedName("type") val type: String? = null,
    var votes: Int = 0,
    @field:SerializedName("calcDifficultyStats") val calcDifficultyStats: CalcDifficultyStats? = null,
    var cytaNoQuestionResponse: Response? = null,
    @field:SerializedName("en") val en: CytaNoQuestionContent = CytaNoQuestionContent(),
    @field:SerializedName("hn") val hn: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("bn") val bn: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("mr") val mr: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("te") val te: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("as") val asa: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("gu") val gu: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("kn") val kn: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("ks") val ks: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("kok") val kok: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("ml") val ml: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("mni") val mni: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("ne") val ne: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("or") val or: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("pa") val pa: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("sd") val sd: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("ta") val ta: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("ur") val ur: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("sat") val sat: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("mai") val mai: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("brx") val brx: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("doi") val doi: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("sa") val sa: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("grt") val grt: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("lus") val lus: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("bo") val bo: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("trp") val trp: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:SerializedName("kha") val kha: CytaNoQuestionContent? = CytaNoQuestionContent()
) {
    /** The language code the question is shown in; observed by its page. */
    @Transient
    val showQuestionInEnglish: MutableLiveData<String> = MutableLiveData()

    /** The state last given to the question by CytaNoQuestionUtil.addStateToQuestion. */
    @Transient
    var cytaNoQuestionState: CytaNoQuestionState? = null

    // Backing cache for questionModel. It is filled on the first read and then kept, so a later
    // change to isBookmarked on the question does not reach the cached model, whose flag was
    // copied when it was made.
    @Transient
    private var model: QuestionModel? = null

    /** What the bookmark calls send for this question; made on first use. */
    val questionModel: QuestionModel
        get() = model ?: QuestionModel(id, isBookmarked).also { model = it }

    // True when the response's mo or its mmo is neither null nor empty; a null response gives
    // false. Example: mo empty and mmo holding one entry gives true.
    val isQuestionAttempted: Boolean
        get() = !response?.mo.isNullOrEmpty() || !response?.mmo.isNullOrEmpty()

    /**
     * The content for a language code ("hn") or name ("Hindi"); English when the question has no
     * text in that language.
     */
    fun contentFor(language: String?): CytaNoQuestionContent {
        // The input is tried as a language name first. If that lookup returns null, the input
        // itself is used as the code, and a null input ends at en.
        val code = LanguageMapCodeUtil.getLangCodeFromLanguage(language) ?: language ?: "en"
        // Looks the code up in the map built from this question's content fields; a code missing
        // from the map gives null.
        val content = LanguageMapCodeUtil.getMapForLangCode(this)[code]
        // A missing block, or one whose value is null, empty or whitespace, falls back to en.
        // Options, solution and hint then also come from en, not from a partial translation.
        return if (content == null || content.value.isNullOrBlank()) en else content
    }

    // Goes through the same fallback, so comp comes from en whenever the chosen language has no
    // question text, even if that language has its own comp.
    fun getComprehension(language: String?): String? = contentFor(language).comp

    // Wraps the overall difficulty stats; Overall resolves from this package.
    @Keep
    data class CalcDifficultyStats(
        @field:SerializedName("overall") val overall: Overall? = null
    )

    // Bookmark payload: the question id, a bookmark flag copied when the model is made, and a
    // preferred language that stays null until set.
    @Keep
    data class QuestionModel(
        val _id: String,
        var isBookmarked: Boolean = false,
        var preferredLanguage: String? = null
    )
}
