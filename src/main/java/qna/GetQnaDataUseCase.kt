/*
 * Loads one question page and turns it into a QAUIModel with a single entry in the requested
 * language, falling back to English. The request carries the default language from
 * QnaLanguageMaps. The result also holds previous-paper test details and related questions. Any
 * exception is printed and turns into null.
 */
package qna

import app.mapping.LanguageNames
import com.dornerio.tbapp.models.questionAnswersPage.QAUIModel
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo

class GetQnaDataUseCase(private val qnaRepo: QuestionAnswersRepo) {

    suspend fun fetchQnaData(questionId: String, languageName: String): QAUIModel? = try {
        val languageCode = LanguageNames.toLanguageCode(languageName)
        val defaultLanguage = QnaLanguageMaps.getDefaultLanguage()
        val response = qnaRepo.getQuestionAnswersData(questionId, defaultLanguage)
        val data = response.data
        val languageMap = QnaLanguageMaps.getLanguageMap(data)
        // Same rule as for MCQs: the name must be available and the entry for its code non-null.
        val selectedData = if (data.availableLanguages?.contains(languageName) == true &&
            languageMap.containsKey(languageCode) &&
            languageMap[languageCode] != null
        ) {
            languageMap[languageCode]!!
        } else {
            data.questionInEnglish
        }
        val targetId = data.target?.getOrNull(0)?._id
        val testDetail = data.testDetails?.getOrNull(0)
        val details = QuestionSpecificDetails(
            questionId = questionId,
            questionText = selectedData.question,
            answers = selectedData.options,
            correctAnswerIndex = selectedData.correctAnswer?.toInt()?.minus(1) ?: 0,
            pypQuestion = testDetail?.title,
            pypTestId = testDetail?.testId,
            pypExamName = testDetail?.pypTag?.targetInfo?.title,
            pypExamId = testDetail?.pypTag?.targetInfo?.id,
            detailedAnswer = selectedData.detailedSolution?.getOrNull(0)?.value,
            isSaved = data.isSaved ?: false,
            globalConcept = data.globalConcepts?.getOrNull(0),
            multiLangQuestions = languageMap,
            languages = data.availableLanguages,
            relatedQuestions = data.relatedQuestions
        )
        // The target id is null when the page lists no target.
        QAUIModel(targetId, listOf(details))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
