/*
 * Suspends until the deferred analysis completes, then requests embedded doubts for its solveLia
 * value.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData

import kotlinx.coroutines.Deferred

suspend fun WelnoNexRepo.testAnalysisCoroutine(
    testAnalysisDeferred: Deferred<GetTestAnalysisData>,
): DoubtsResponseOnAnalysis {
    // This throws if data, ts or solveLia is null.
    return testService.embedDoubt(
        testAnalysisDeferred.await().data?.ts?.solveLia!!,
        ""
    )
}
