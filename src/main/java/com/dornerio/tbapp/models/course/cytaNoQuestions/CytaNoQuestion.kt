package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response

@Keep
data class CytaNoQuestion(
    val id: String = "",
    var isBookmarked: Boolean = false,
    val pageNumber: Int = 0,
    val questionModel: Any? = null,
    val questionNumber: Int = 0,
    val questionTitle: String = "",
    var response: Response? = null,
    val showQuestionInEnglish: Boolean = false,
    val testDetails: List<Any>? = null,
    val type: String? = null,
    var votes: Int = 0,
    val en: CytaNoQuestionContent? = null,
    val hn: CytaNoQuestionContent? = null,
    val calcDifficultyStats: Any? = null,
    val cytaNoQuestionResponse: Response? = null
) {

    @Keep
    data class CalcDifficultyStats(
        val overall: String = ""
    )

    @Keep
    data class CytaNoQuestionResponse(
        val time: String = ""
    )

    @Keep
    data class En(
        val comp: String = "",
        val mco: String = ""
    )

    @Keep
    data class CytaNoQuestionContent(
        val comp: String? = null,
        val mco: List<Any>? = null,
        val value: String? = null
    )
}
