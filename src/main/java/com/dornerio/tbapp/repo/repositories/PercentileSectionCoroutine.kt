/*
 * Fetches a section's percentile result through the repo's analysisService, passing the section id
 * with getAttemptNumber().
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse

suspend fun WelnoNexRepo.PercentileSectionCoroutine(sectionId: String): PercentileSectionResponse {
    return analysisService.getSectionalTestResult(sectionId, getAttemptNumber())
}
