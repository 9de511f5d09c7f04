/*
 * Fetches test state with the second argument fixed to true, where GetQuizStateSuspend sends
 * false.
 */
package com.dornerio.tbapp.repo.repositories

/**
 * Unlike GetQuizStateSuspend, isSectionJourney comes from the caller instead of being fixed to
 * true, and attempt is forwarded without adding one, so callers must pass the attempt number
 * itself.
 */
suspend fun TestAttemptRepo.GetTestStateSuspend(testId: String,
                                                allowedFields: String?,
                                                versionName: String?,
                                                versionCode: String?,
                                                isSectionJourney : Boolean,
                                                attempt: Int,
                                                goForFirstSection: Boolean) =
    retrofitApi.getTestState(testId,
        true,
        allowedFields,
        versionName,
        versionCode,
        isSectionJourney,
        attempt,
        goForFirstSection)
