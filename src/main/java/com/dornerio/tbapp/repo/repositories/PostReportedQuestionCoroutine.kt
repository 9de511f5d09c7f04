/*
 * Reports a question by handing the four option numbers, type, options text, blocked flag,
 * comment, question hash and client identifier to service.reportQuestion, returning its response
 * body as the result.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody

suspend fun ASMTestRepo.postReportedQuestionCoroutine(
    option1Number: String,
    option2Number: String,
    option3Number: String,
    option4Number: String,
    type: String,
    options: String,
    isBlocked: Boolean,
    comment: String,
    questionHash: String,
    clientIdentifier: Int
): PostResponseBody {
    return service.reportQuestion(
        option1Number,
        option2Number,
        option3Number,
        option4Number,
        type,
        type,
        options,
        isBlocked,
        comment,
        questionHash,
        clientIdentifier
    )
}
