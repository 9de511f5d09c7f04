/*
 * Attaches a list of responses, supplied at construction, to a post-questions response, mutating
 * and returning that same object.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse

internal class SetQuestionsResponsesListMapper(private val responses: ArrayList<Response>) : (PostCytaNoQuestionsResponse) -> PostCytaNoQuestionsResponse {
    override fun invoke(it: PostCytaNoQuestionsResponse): PostCytaNoQuestionsResponse {
        // Any earlier questionsResponses value is replaced.
        it.questionsResponses = this.responses
        return it
    }
}
