/*
 * Fetches answers for one doubt. The paging values and the answer sort order come from the shared
 * repo, so the result depends on that state when invoked.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.answer.DoubtAnswerResponse

internal class DoubtAnswersCoroutine(
    private val repo: DoubtsRepo,
    private val doubtId: String
) {
    suspend fun invoke(): DoubtAnswerResponse {
        return repo.apiService.getDoubtAnswers(
            doubtId,
            repo.loadedCount,
            repo.pageSize,
            repo.answerSortOrder
        )
    }
}
