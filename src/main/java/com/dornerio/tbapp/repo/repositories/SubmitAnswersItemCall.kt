/*
 * Sends one answer stored in the local table to the API, building the request from its saved
 * option, time and multi options plus the device id and token.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.SubmittedAnswerResponse
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import com.dornerio.tbapp.models.liveClassPolling.request.SubmitAnswerRequest

class SubmitAnswersItemCall(
    val questions: SubmittedPrinoVexQuestions,
    val repo: LivePollingRepo,
    val subjectId: String?,
    val classId: String?,
    val courseId: String?,
    val sessionId: String?
) {
    /**
     * The request is always built. The result is null when the repository has no api or the api
     * returns null, and in that case SubmitAnswersCoroutine keeps the stored answer.
     */
    suspend operator fun invoke(): SubmittedAnswerResponse? =
        questions.submittedAnswer.let { safeAnswer ->
            val body = SubmitAnswerRequest(
                answer = safeAnswer.markedOption,
                time = safeAnswer.time,
                multiMarkedOptions = safeAnswer.multiMarkedOptions,
                deviceId = repo.getDeviceId(),
                token = repo.getAuthToken()
            )
            // Missing ids fall back to the stored class id or to empty strings.
            repo.api?.submitAnswer(
                sessionId.orEmpty(),
                questions.quid,
                body,
                classId ?: questions.classId,
                courseId ?: "",
                subjectId ?: ""
            )
        }
}
