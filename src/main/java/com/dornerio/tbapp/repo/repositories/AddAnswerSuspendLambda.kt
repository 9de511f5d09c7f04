/*
 * Fetches one doubt by its id through the repo's API service each time the instance is invoked.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtResponse

class AddAnswerSuspendLambda (
    private val repo: DoubtsRepo,
    private val doubtId: String,
){
    suspend operator fun invoke(): DoubtResponse = repo.apiService.getDoubt(doubtId)
}
