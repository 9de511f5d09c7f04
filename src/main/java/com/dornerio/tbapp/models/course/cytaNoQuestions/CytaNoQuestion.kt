package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import yl.c_2

/**
 * One practice question as the server sends it, with its content per language code, plus the
 * screen state kept on it: the student's response, its page and number, bookmark and votes.
 */
@Keep
data class CytaNoQuestion(
    @field:c_2("_id") val id: String = "",
    @field:c_2("isBookmarked") var isBookmarked: Boolean = false,
    var pageNumber: Int = 0,
    var questionNumber: Int = 0,
    @field:c_2("questionTitle") val questionTitle: String = "",
    @field:c_2("response") var response: Response? = null,
    @field:c_2("testDetails") val testDetails: List<TestDetail>? = null,
    @field:c_2("type") val type: String? = null,
    var votes: Int = 0,
    @field:c_2("calcDifficultyStats") val calcDifficultyStats: CalcDifficultyStats? = null,
    var cytaNoQuestionResponse: Response? = null,
    @field:c_2("en") val en: CytaNoQuestionContent = CytaNoQuestionContent(),
    @field:c_2("hn") val hn: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("bn") val bn: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("mr") val mr: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("te") val te: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("as") val asa: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("gu") val gu: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("kn") val kn: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("ks") val ks: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("kok") val kok: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("ml") val ml: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("mni") val mni: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("ne") val ne: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("or") val or: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("pa") val pa: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("sd") val sd: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("ta") val ta: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("ur") val ur: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("sat") val sat: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("mai") val mai: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("brx") val brx: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("doi") val doi: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("sa") val sa: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("grt") val grt: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("lus") val lus: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("bo") val bo: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("trp") val trp: CytaNoQuestionContent? = CytaNoQuestionContent(),
    @field:c_2("kha") val kha: CytaNoQuestionContent? = CytaNoQuestionContent()
) {
    /** The language code the question is shown in; observed by its page. */
    @Transient
    val showQuestionInEnglish: MutableLiveData<String> = MutableLiveData()

    /** The state last given to the question by CytaNoQuestionUtil.addStateToQuestion. */
    @Transient
    var cytaNoQuestionState: CytaNoQuestionState? = null

    @Transient
    private var model: QuestionModel? = null

    /** What the bookmark calls send for this question; made on first use. */
    val questionModel: QuestionModel
        get() = model ?: QuestionModel(id, isBookmarked).also { model = it }

    val isQuestionAttempted: Boolean
        get() = !response?.mo.isNullOrEmpty() || !response?.mmo.isNullOrEmpty()

    /**
     * The content for a language code ("hn") or name ("Hindi"); English when the question has no
     * text in that language.
     */
    fun contentFor(language: String?): CytaNoQuestionContent {
        val code = LanguageMapCodeUtil.getLangCodeFromLanguage(language) ?: language ?: "en"
        val content = LanguageMapCodeUtil.getMapForLangCode(this)[code]
        return if (content == null || content.value.isNullOrBlank()) en else content
    }

    fun getComprehension(language: String?): String? = contentFor(language).comp

    @Keep
    data class CalcDifficultyStats(
        @field:c_2("overall") val overall: Overall? = null
    )

    @Keep
    data class QuestionModel(
        val _id: String,
        var isBookmarked: Boolean = false,
        var preferredLanguage: String? = null
    )
}
