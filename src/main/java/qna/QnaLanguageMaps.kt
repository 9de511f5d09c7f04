/*
 * Builds the key-to-version map for a full question page, like McqLanguageMaps does for MCQs, and
 * supplies the default language that GetQnaDataUseCase sends with its request.
 */
package qna

import com.dornerio.tbapp.models.questionAnswersPage.LanguageSpecificQuestionsData
import com.dornerio.tbapp.models.questionAnswersPage.QuestionAnswersPageData
import app.queries.TestQueries

object QnaLanguageMaps {

    fun getLanguageMap(
        data: QuestionAnswersPageData
    ): Map<String, LanguageSpecificQuestionsData?> = buildLanguageMap(data)

    fun getDefaultLanguage(): String = resolveDefaultLanguage()

    private fun buildLanguageMap(
        data: QuestionAnswersPageData
    ): Map<String, LanguageSpecificQuestionsData?> = mapOf(
        "en" to data.questionInEnglish,
        "hn" to data.questionInHindi,
        "as" to data.questionInAssamese,
        "bn" to data.questionInBangla,
        "gu" to data.questionInGujarati,
        "kn" to data.questionInKannada,
        "ml" to data.questionInMalayalam,
        "mr" to data.questionInMarathi,
        "or" to data.questionInOriya,
        "pa" to data.questionInPunjabi,
        "ta" to data.questionInTamil,
        "te" to data.questionInTelugu,
        "ur" to data.questionInUrdu,
        "sa" to data.questionInSanskrit
    )

    /**
     * Returns TestQueries.schema as it is on each call.
     */
    private fun resolveDefaultLanguage(): String = TestQueries.schema
}
