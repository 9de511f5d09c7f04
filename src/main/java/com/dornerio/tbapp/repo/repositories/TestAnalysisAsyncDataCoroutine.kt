/*
 * Fetches test analysis data for the current attempt, using a projection the caller chooses.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData

/**
 * Arguments are passed on under different names: reasons becomes parentId, summaries becomes
 * parentType and purchaseInfo becomes lessonId.
 */
suspend fun WelnoNexRepo.testAnalysisAsyncDataCoroutine(
    projections: String,
    reasons: String,
    summaries: String,
    examId: String,
    purchaseInfo: String
): GetTestAnalysisData =
    analysisService.getTestAnalysis(
        examId,
        projection = projections,
        parentId = reasons,
        parentType = summaries,
        lessonId = purchaseInfo,
        attemptNo = getAttemptNumber()
    )
