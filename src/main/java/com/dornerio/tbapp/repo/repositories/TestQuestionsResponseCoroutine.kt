/*
 * Fetches a test result from analysisService, forwarding every argument in order.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse

suspend fun WelnoNexRepo.TestQuestionsResponseCoroutine(
    s: String,
    id: String,
    testId: String,
    authToken: String,
    productSlug: String,
    categorySlug: String,
    topicSlug: String
): QuestionsResponse {
    // All parameters are Strings, so positional order here must match getStudentTestResult;
    // getAttemptNumber() is added last.
    return analysisService.getStudentTestResult(
        s,
        id,
        testId,
        authToken,
        productSlug,
        categorySlug,
        topicSlug,
        getAttemptNumber()
    )
}
