/*
 * Sets a post-questions response's questionsResponses from a shared reference, reading the
 * reference's element only when invoke runs, so reassignments made after construction take effect.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse

internal class SetQuestionsResponsesRefMapper(private val responses: kotlin.jvm.internal.Ref.ObjectRef<java.util.ArrayList<Response>>) : (PostCytaNoQuestionsResponse) -> PostCytaNoQuestionsResponse {
    override fun invoke(it: PostCytaNoQuestionsResponse): PostCytaNoQuestionsResponse {
        it.questionsResponses = this.responses.element
        return it
    }
}
