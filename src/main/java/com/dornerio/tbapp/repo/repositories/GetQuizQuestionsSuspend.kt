/*
 * Loads test details for one attempt, passing the caller's fields, keys and app version strings
 * through and adding the fixed arguments -1, 0, 0 and the questions field set.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails

/**
 * Requests attempt attemptsCompleted + 1, so 0 completed attempts requests attempt 1; the nullable
 * strings are forwarded as given.
 */
suspend fun TestAttemptRepo.GetQuizQuestionsSuspend(testId: String,
                                                    fields: String,
                                                    keysRequired: String?,
                                                    versionName: String?,
                                                    versionCode: String?,
                                                    testAttemptDetails: TestAttemptDetails) =
    retrofitApi.getTestDetails(
        testId,
        fields,
        -1,
        0,
        0,
        getQuestionsFieldsJson(),
        keysRequired,
        versionName,
        versionCode,
        testAttemptDetails.attemptsCompleted + 1
    )
