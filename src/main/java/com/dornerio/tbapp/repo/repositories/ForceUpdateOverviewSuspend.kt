/*
 * Requests the test instructions for the next attempt (attemptsCompleted + 1), choosing fields
 * with getForceUpdateFields() instead of the instruction field set.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails

suspend fun TestAttemptRepo.ForceUpdateOverviewSuspend(testAttemptDetails: TestAttemptDetails) = retrofitApi.getTestInstructions(
    testAttemptDetails.testId,
    getForceUpdateFields(),
    testAttemptDetails.attemptsCompleted + 1
)
