/*
 * Fetches reattempt or resume state for a test slug, using the attempt number the caller supplies
 * instead of the repository's current one.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.ReattemptResumeStateResponse

suspend fun WelnoNexRepo.reattemptResumeStateCoroutine(
    slug: String,
    attemptNumber: Int
): ReattemptResumeStateResponse {
    return analysisService
        .getReattemptResumeState(
            slug,
            attemptNumber
        )
}
