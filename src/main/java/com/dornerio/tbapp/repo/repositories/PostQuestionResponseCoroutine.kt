/*
 * Submits a question response body through service.postQuestionResponse; the caller's chapterWise
 * value is sent as the named attemptNo argument, alongside three blank strings and zero.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody

internal suspend fun ASMTestRepo.postQuestionResponseCoroutine(
    shouldShowGroup: String,
    request: QuestionResponseBody,
    chapterWise: Int
): PostQuestionSyncResponse =
    service.postQuestionResponse(
        shouldShowGroup,
        request,
        "",
        "",
        "",
        0,
        attemptNo = chapterWise
    )
