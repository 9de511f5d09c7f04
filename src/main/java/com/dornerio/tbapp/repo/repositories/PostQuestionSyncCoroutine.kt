/*
 * Posts one question response for a test attempt through the attempt repository's Retrofit API and
 * returns the sync reply, with no local handling of errors.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody

suspend fun PostQuestionSyncCoroutine(
    testAttemptRepo: TestAttemptRepo,
    beUserId: String,
    responseBody: QuestionResponseBody,
    bundleId: String?,
    sectionId: String?,
    tbUserId: String?,
    attemptId: Int
): PostQuestionSyncResponse {

    // The interface version is fixed at 2 here. The three nullable ids are forwarded unchanged as
    // lessonIds, parentId and parentType.
    return testAttemptRepo.retrofitApi.postQuestionResponse(
        testId = beUserId,
        body = responseBody,
        lessonIds = bundleId,
        parentId = sectionId,
        parentType = tbUserId,
        testInterfaceVersion = 2,
        attemptNo = attemptId
    )
}
