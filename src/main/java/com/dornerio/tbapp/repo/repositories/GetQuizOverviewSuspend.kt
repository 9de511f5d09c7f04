package com.dornerio.tbapp.repo.repositories

/**
 * Unlike the other calls, the attempt is passed through unchanged.
 */
suspend fun TestAttemptRepo.GetQuizOverviewSuspend(testId: String, attemptCompleted : Int) =
    api.getInstructions(
        testId,
        instructionsFields,
        attemptCompleted
    )
