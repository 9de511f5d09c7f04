/*
 * Fetches the saved questions for a test and forwards the nullable strings as given; the attempt
 * is attemptsCompleted + 1, so 0 gives 1.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails

suspend fun TestAttemptRepo.GetSavedQuestionsSuspend(
 testId: String,
 fields: String?,
 versionName: String?,
 versionCode: String?,
 testAttemptDetails: TestAttemptDetails) =
    retrofitApi.getSavedQuestionsForTest(testId,
        fields,
        versionName,
        versionCode,
        testAttemptDetails.attemptsCompleted + 1
    )
