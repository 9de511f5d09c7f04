/*
 * Loads an MCQ set for one question id and builds display details for each returned question in
 * the requested language, falling back to English question by question. LanguageNames turns the
 * display name into a key for the map that McqLanguageMaps builds. The list is wrapped together
 * with the first question's first target id. Any failure other than cancellation returns null,
 * never a partial model.
 */
package qna

import app.mapping.LanguageNames
import com.dornerio.tbapp.models.questionAnswersPage.QAUIModel
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo
import kotlin.coroutines.cancellation.CancellationException

class GetMcqDataUseCase(private val qnaRepo: QuestionAnswersRepo) {

    suspend fun fetchMcqData(questionId: String, languageName: String): QAUIModel? = try {
        val languageCode = LanguageNames.toLanguageCode(languageName)
        val response = qnaRepo.getMcqData(questionId)
        val questions = response.data.questions
        val firstQuestion = questions.getOrNull(0)
        // An empty question list gives a null target id and an empty details list, not an error.
        val targetId = firstQuestion?.target?.getOrNull(0)?._id

        val detailsList = questions.map { questionItem ->
            val languageMap = McqLanguageMaps.getLanguageMap(questionItem)
            // The language name must be listed as available and the entry for its code must be
            // non-null; otherwise the English version is shown.
            val selectedData = if (questionItem.availableLanguages?.contains(languageName) == true &&
                languageMap.containsKey(languageCode) &&
                languageMap[languageCode] != null
            ) {
                languageMap[languageCode]!!
            } else {
                questionItem.questionInEnglish
            }
            QuestionSpecificDetails(
                questionId = questionItem.id,
                questionText = selectedData.question,
                answers = selectedData.options,
                correctAnswerIndex = selectedData.correctAnswer?.toInt()?.minus(1) ?: 0,
                detailedAnswer = selectedData.detailedSolution?.getOrNull(0)?.value,
                isSaved = questionItem.isSaved ?: false,
                globalConcept = questionItem.globalConcepts?.getOrNull(0),
                multiLangQuestions = languageMap,
                languages = questionItem.availableLanguages
            )
        }
        QAUIModel(targetId, detailsList)
    } catch (e: Exception) {
        // Rethrowing lets coroutine cancellation propagate instead of becoming a null result.
        if (e is CancellationException) throw e
        e.printStackTrace()
        null
    }
}
