/*
 * Builds the same getTestDetails request as GetQuizQuestionsSuspend: the caller's fields and keys,
 * fixed -1, 0, 0, the questions field set, and attempt attemptsCompleted + 1.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails

suspend fun TestAttemptRepo.GetSelectedLangQuestionsSuspend(testId: String,
 fields: String,
 keysRequired: String?,
 versionName: String?,
 versionCode: String?,
 testAttemptDetails: TestAttemptDetails) = retrofitApi.getTestDetails(
 testId,
 fields,
 -1,
 0,
 0,
 getQuestionsFieldsJson(),
 keysRequired,
 versionName,
 versionCode,
 testAttemptDetails.attemptsCompleted + 1)
