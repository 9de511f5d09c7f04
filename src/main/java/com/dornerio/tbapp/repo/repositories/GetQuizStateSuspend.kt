/*
 * Fetches test state with the second argument fixed to false and the sixth fixed to true; attempt
 * is forwarded unchanged.
 */
package com.dornerio.tbapp.repo.repositories

suspend fun TestAttemptRepo.GetQuizStateSuspend(
 testId: String,
 allowedFields: String?,
 versionName: String?,
 versionCode: String?,
 attempt: Int,
 goForFirstSection: Boolean
    ) = retrofitApi.getTestState(testId, false,
    allowedFields, versionName, versionCode,
    true, attempt, goForFirstSection)
