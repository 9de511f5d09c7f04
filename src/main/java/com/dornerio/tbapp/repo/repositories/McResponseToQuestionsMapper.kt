/*
 * Turns a multiple-choice questions response into a general questions response, then validates and
 * numbers its questions in list order.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsMCResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil

internal object McResponseToQuestionsMapper : (CytaNoQuestionsMCResponse) -> CytaNoQuestionsResponse {
    override fun invoke(it: CytaNoQuestionsMCResponse): CytaNoQuestionsResponse {
        // Takes the question list from the nested holder and turns a null message into an empty
        // string.
        val questionsResponse = CytaNoQuestionsResponse(
            cytaNoQuestions = it.cytaNoQuestions.questions,
            curTime = it.curTime,
            message = it.message ?: "",
            success = it.success
        )
        // Numbering starts at 1 and pageNumber always equals questionNumber, so the third question
        // gets 3 for both.
        var pageNumber = 1
        val util = CytaNoQuestionUtil()
        questionsResponse.cytaNoQuestions.forEach {
            util.validateAndStripAll(it)
            it.pageNumber = pageNumber
            it.questionNumber = pageNumber
            pageNumber += 1
        }
        return questionsResponse
    }
}
