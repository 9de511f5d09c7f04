/*
 * Records the preferred quiz language for an attempt through the repository's Retrofit API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody

suspend fun PostQuizLanguageCoroutine(
    testAttemptRepo: TestAttemptRepo,
    beUserId: String,
    quizId: Int
): PostResponseBody {

    // beUserId is sent as the language code and quizId as the attempt number.
    return testAttemptRepo.retrofitApi.setPreferredQuizLang(
        langCode = beUserId,
        attemptNo = quizId
    )
}
