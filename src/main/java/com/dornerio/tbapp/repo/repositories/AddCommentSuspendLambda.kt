/*
 * Fetches one answer through the repo's API service; both the doubt id and the answer id are fixed
 * when the instance is built.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtResponse

class AddCommentSuspendLambda(
    private val repo: DoubtsRepo,
    private val doubtId: String,
    private val answerId: String,
) {
    suspend operator fun invoke(): DoubtResponse = repo.apiService.getAnswer(doubtId, answerId)
}
