/*
 * Wraps one request for a course's callback status as a suspend call, and turns any exception
 * thrown by the analysis repository into a null result.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.velviRa.RequestCallbackStatusResponse

internal class CallbackStatusContinuation(
    private val repo: VelviRaRepo,
    private val courseId: String,
) {
    suspend operator fun invoke(): RequestCallbackStatusResponse? =
        try {
            repo.analysisRepo.getRequestCallbackStatus(courseId)
        } catch (_: Exception) {
            null
        }
}
