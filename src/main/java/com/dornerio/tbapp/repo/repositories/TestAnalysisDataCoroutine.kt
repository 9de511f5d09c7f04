/*
 * Fetches a test's analysis for the current attempt, with a projection naming only
 * testDetails.reattemptPurchaseInfo, the field leaderBoardDataCoroutine reads; the other filters
 * are empty.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData

suspend fun WelnoNexRepo.testAnalysisDataCoroutine(
    examId: String,
): GetTestAnalysisData =
    analysisService.getTestAnalysis(
        examId,
        projection = "{\"testDetails\":{\"reattemptPurchaseInfo\": 1}}",
        parentId = "",
        parentType = "",
        lessonId = "",
        attemptNo = getAttemptNumber(),
    )
