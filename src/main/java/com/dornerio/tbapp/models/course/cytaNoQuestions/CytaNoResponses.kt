package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats

@Keep
data class CytaNoResponses(
    val classProgress: Int? = null,
    var continueQuestion: CytaNoQuestion? = null,
    val cytaNoAnalysis: Any? = null,
    var cytaNoBundle: CytaNoBundle? = null,
    val cytaNoSummaryData: Any? = null,
    var filterCount: Int = 0,
    val filteredQuestionsResponse: MutableList<CytaNoQuestion> = mutableListOf(),
    val isPracticeAttempted: Boolean = false,
    val isPracticeAttemptedInLesson: Boolean = false,
    var langQuestionCountHashMap: HashMap<String, Int>? = null,
    val module: Any? = null,
    val practiceAttempted: Boolean = false,
    val practiceAttemptedInLesson: Boolean = false,
    val practiceInfoResponse: Any? = null,
    val questionsHashMap: HashMap<String, CytaNoQuestion> = HashMap(),
    val questionsResponse: QuestionsResponse = QuestionsResponse(),
    val questionsResponses: Any? = null,
    var questionsStats: CytaNoQuestionsStats? = null,
    val showLanguageIcon: Boolean = false,
    var startingQuestion: CytaNoQuestion? = null
) {

    @Keep
    data class PracticeInfoResponse(
        val data: String = ""
    )

    @Keep
    data class QuestionsResponse(
        val cytaNoQuestions: List<CytaNoQuestion> = emptyList()
    )

    @Keep
    data class QuestionsResponses(
        val data: String = ""
    )
}
