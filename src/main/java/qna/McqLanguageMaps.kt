/*
 * Builds a lookup from a short language key to the matching language version of one MCQ question,
 * so a version can be picked by the code LanguageNames returns. The map is built fresh on each
 * call.
 */
package qna

import com.dornerio.tbapp.models.questionAnswersPage.LanguageSpecificQuestionsData
import com.dornerio.tbapp.models.questionAnswersPage.McqQuestions

object McqLanguageMaps {

    fun getLanguageMap(questions: McqQuestions): Map<String, LanguageSpecificQuestionsData?> =
        buildLanguageMap(questions)

    private fun buildLanguageMap(
        questions: McqQuestions
    ): Map<String, LanguageSpecificQuestionsData?> = mapOf(
        "en" to questions.questionInEnglish,
        "hn" to questions.questionInHindi,
        "as" to questions.questionInAssamese,
        "bn" to questions.questionInBangla,
        "gu" to questions.questionInGujarati,
        "kn" to questions.questionInKannada,
        "ml" to questions.questionInMalayalam,
        "mr" to questions.questionInMarathi,
        "or" to questions.questionInOriya,
        "pa" to questions.questionInPunjabi,
        "ta" to questions.questionInTamil,
        "te" to questions.questionInTelugu,
        "ur" to questions.questionInUrdu,
        "sa" to questions.questionInSanskrit
    )
}
