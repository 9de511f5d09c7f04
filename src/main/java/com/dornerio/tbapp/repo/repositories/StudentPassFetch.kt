/*
 * Fetches user pass details through the analysis repository; it takes no id, so every call makes
 * the same request.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.UserPassDetailsData

internal class StudentPassFetch(
    private val repo: LessonsExploreRepo
) {
    suspend operator fun invoke(): UserPassDetailsData {
        return repo.analysisRepo.getUserPassDetails()
    }
}
