/*
 * Stores a poll answer locally for later sync, then stamps the current question with the
 * repository's timestamp and saves it.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import kotlin.jvm.internal.Ref

class SubmitPollAnswerCoroutine(
    val entityId: String?,
    val quidRef: Ref.ObjectRef<String?>,
    val repo: LivePollingRepo,
    val classId: String?,
    val answer: SubmittedAnswer
) {
    suspend operator fun invoke() {
        // Without an entity id, or a question id in the ref, nothing is saved.
        entityId ?: return
        val quid = quidRef.element ?: return

        // classId must be non-null here, because a null throws before anything is saved.
        repo.dao.saveSubmittedQuestions(SubmittedPrinoVexQuestions(entityId, quid, classId!!, answer))
        repo.getPrinoVexQuestion()?.copy(timestamp = repo.getTimestamp())?.let {
            repo.dao.updateQuestion(it)
        }
    }
}
