/*
 * Fetches a test's optional sections for the next attempt; with 2 completed attempts it requests
 * attempt 3.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails

suspend fun TestAttemptRepo.GetChosenSectionSuspend(testId: String, testAttemptDetails: TestAttemptDetails) =
    retrofitApi.getOptionalSections(testId, testAttemptDetails.attemptsCompleted + 1)
