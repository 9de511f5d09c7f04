/*
 * Validates, strips and numbers the questions of a response in place, and returns that same
 * response.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil

internal object QuestionsResponseNumberingMapper : (CytaNoQuestionsResponse) -> CytaNoQuestionsResponse {
    override fun invoke(it: CytaNoQuestionsResponse): CytaNoQuestionsResponse {
        var pageNumber = 1
        val util = CytaNoQuestionUtil()
        it.cytaNoQuestions.forEach {
            util.validateAndStripAll(it)
            // Numbering starts at 1, with pageNumber equal to questionNumber; an empty list leaves
            // the response unchanged.
            it.pageNumber = pageNumber
            it.questionNumber = pageNumber
            pageNumber += 1
        }
        return it
    }
}
