package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtResponse

/**
 * Fetches a single doubt by id through the repo's API service, without reading other repo state.
 */
internal class DoubtFetchCoroutine(
    private val repo: DoubtsRepo,
    private val doubtId: String
) {
    suspend fun invoke(): DoubtResponse {
        return repo.apiService.getDoubt(
            doubtId
        )
    }
}
