/*
 * Fetches the stored responses for a test, passing the optional field filter and version strings
 * through unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails

/**
 * Always targets the attempt after the completed ones: attemptsCompleted of 1 requests attempt 2.
 */
suspend fun TestAttemptRepo.GetQuizResponsesSuspend(testId: String,
                                                    fields: String?,
                                                    versionName: String?,
                                                    versionCode: String?,
                                                    testAttemptDetails: TestAttemptDetails) =
    retrofitApi.getTestResponses(testId,
        fields,
        versionName,
        versionCode,
        testAttemptDetails.attemptsCompleted + 1
    )
