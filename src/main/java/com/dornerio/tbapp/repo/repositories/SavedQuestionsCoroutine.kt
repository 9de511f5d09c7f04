/*
 * Loads saved questions for a test's attempt section and mode from analysisService.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse

suspend fun WelnoNexRepo.SavedQuestionsCoroutine(
    s: String,
    testId: String,
    attemptSectionId: String,
    mode: String
): SavedQuestionsListResponse {
    // getAttemptNumber() is read afresh on every call.
    return analysisService.getSavedQuestions(s, testId, attemptSectionId, mode, getAttemptNumber())
}
