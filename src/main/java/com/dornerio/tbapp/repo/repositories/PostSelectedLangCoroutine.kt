/*
 * Updates the language of a test attempt through the repository's Retrofit API and returns the
 * server's reply.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody

suspend fun PostSelectedLangCoroutine(
    testAttemptRepo: TestAttemptRepo,
    beUserId: String,
    beUserSyncId: String,
    quizId: Int
): PostResponseBody {

    // beUserSyncId carries the language, and beUserId serves as the test id.
    return testAttemptRepo.retrofitApi.updateTestLang(
        testId = beUserId,
        testLang = beUserSyncId,
        attemptNo = quizId
    )
}
