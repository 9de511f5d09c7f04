/*
 * Builds a submit request from one answer, adding the repository's device id and auth token, and
 * sends it for the given session and question.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.SubmittedAnswerResponse
import com.dornerio.tbapp.models.liveClassPolling.request.SubmitAnswerRequest
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import kotlin.jvm.internal.Ref

class SubmitAnswerCall(
    val answer: SubmittedAnswer?,
    val repo: LivePollingRepo,
    val sessionId: String,
    val quid: String,
    val classId: Ref.ObjectRef<String?>,
    val courseId: String,
    val subjectId: String
) {
    /**
     * Returns null without sending anything when the answer is null or the repository has no api.
     */
    suspend operator fun invoke(): SubmittedAnswerResponse? =
        answer?.let { safeAnswer->
            val body = SubmitAnswerRequest(
                answer = safeAnswer.markedOption,
                time = safeAnswer.time,
                multiMarkedOptions = safeAnswer.multiMarkedOptions,
                deviceId = repo.getDeviceId(),
                token = repo.getAuthToken()
            )
            repo.api?.submitAnswer(
                sessionId,
                quid,
                body,
                classId.element.orEmpty(),
                courseId,
                subjectId
            )
        }
}
