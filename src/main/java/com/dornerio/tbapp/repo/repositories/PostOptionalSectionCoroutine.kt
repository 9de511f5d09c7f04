/*
 * Sends a learner's optional-section response for one test attempt to the backend through the
 * attempt repository's Retrofit API and returns the server's reply.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody

suspend fun PostOptionalSectionCoroutine(
    testAttemptRepo: TestAttemptRepo,
    beUserId: String,
    responseBody: OptionalSectionResponseBody,
    request: Int,
    attemptId: Int
): PostResponseBody {

    // Arguments are renamed on the way through: beUserId becomes testId, request becomes
    // testInterfaceVersion, and attemptId becomes attemptNo.
    return testAttemptRepo.retrofitApi.postOptionalSectionResponse(
        testId = beUserId,
        body = responseBody,
        testInterfaceVersion = request,
        attemptNo = attemptId
    )
}
