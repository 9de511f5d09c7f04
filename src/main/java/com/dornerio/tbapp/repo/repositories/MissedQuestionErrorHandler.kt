/*
 * Function object that reports an API error for a missed question request to onError, paired with
 * that request's entity id.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.errors.APIError

class MissedQuestionErrorHandler(
    val onError: (String, APIError) -> Unit,
    val request: MissedQuestionRequest
) : (APIError) -> Unit {
    override fun invoke(p1: APIError) {
        handleError(p1)
    }

    fun handleError(error: APIError) {
        onError(request.entityId, error)
    }
}
