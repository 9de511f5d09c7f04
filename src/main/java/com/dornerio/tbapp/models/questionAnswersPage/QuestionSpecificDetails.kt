package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept

/**
 * One question as the answer page shows it, in the chosen language: its text, options, the index
 * of the correct option and the solution; the previous-year test it appeared in (pyp*), its
 * concept, and its text in every language it has (multiLangQuestions, by language code).
 */
@Keep
data class QuestionSpecificDetails(
    val questionId: String,
    val questionText: String,
    val answers: List<AnswersOptions>?,
    val correctAnswerIndex: Int,
    val detailedAnswer: String? = null,
    /** The name of the previous-year test the question was asked in. */
    val pypQuestion: String? = null,
    val pypTestId: String? = null,
    /** The exam of that test, and its id. */
    val pypExamName: String? = null,
    val pypExamId: String? = null,
    /** A PDF of the exam's questions to download, when there is one. */
    val questionPdfDownload: String? = null,
    val isSaved: Boolean = false,
    val globalConcept: GlobalConcept? = null,
    val multiLangQuestions: Map<String, LanguageSpecificQuestionsData?>? = null,
    val languages: List<String>? = null,
    val relatedQuestions: List<String>? = null
) {
    @JvmName("pypQuestionText")
    fun getPypQuestion(): String? = pypQuestion

    @JvmName("pypTestIdValue")
    fun getPypTestId(): String? = pypTestId

    @JvmName("pypExamNameText")
    fun getPypExamName(): String? = pypExamName

    fun getPypPdfDownload(): String? = questionPdfDownload
}
