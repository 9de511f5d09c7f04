/*
 * Builds leaderboard items for one section of an exam. It first picks a section id if none is set,
 * then fetches that section's leaderboard and the test's reattempt purchase info, and passes both
 * to buildLeaderboardItems.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.ReattemptResumeStateData
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.leaderBoardDataCoroutine(
    sectionSelected: SectionViewData,
    repo: WelnoNexRepo,
    examId: String,
    isPause: Boolean,
    reattemptResumeState: ReattemptResumeStateData?,
    language: String,
) = let {

    // Without a selected section, fall back to the first sectional result
    if (sectionSelected.id == null) {
        // This writes to the caller's section object, so the chosen id stays set after this call
        // returns.
        val data = repo.getPercentileSection()
        // Stays null if the response or its sectional list is missing or empty.
        sectionSelected.id = data?.data?.sectionalResult?.firstOrNull()?.id
    }
    // A still-null id is sent as an empty string instead of failing.
    val leaderBoardData = repo.analysisService.getLeaderBoardDataBySectionId(
        examId, sectionSelected.id.orEmpty(), attemptNo = repo.getAttemptNumber()
    )
    // This is awaited straight away, so it runs after the leaderboard fetch rather than alongside
    // it.
    val testAnalysisDeferred = async {
        repo.testAnalysisDataCoroutine(examId)
    }
    val testAnalysisData = testAnalysisDeferred.await()
    val reattemptPurchaseInfo = testAnalysisData.data?.testDetails?.reattemptPurchaseInfo

    repo.buildLeaderboardItems(
        leaderBoardData,
        sectionSelected,
        examId,
        isPause,
        reattemptResumeState,
        reattemptPurchaseInfo,
        language,
    )
}
