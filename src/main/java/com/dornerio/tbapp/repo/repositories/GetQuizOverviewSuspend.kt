/*
 * Fetches test instructions with the instruction field set, passing attemptCompleted unchanged
 * rather than adding one.
 */
package com.dornerio.tbapp.repo.repositories

suspend fun TestAttemptRepo.GetQuizOverviewSuspend(testId: String, attemptCompleted : Int) =
    retrofitApi.getTestInstructions(
        testId,
        getInstructionsFieldsJson(),
        attemptCompleted
    )
