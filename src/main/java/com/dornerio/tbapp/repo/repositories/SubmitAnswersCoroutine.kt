package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SubmitAnswersCoroutine(
    val questions: List<SubmittedPrinoVexQuestions>,
    val repo: LivePollingRepo,
    val subjectId: String?,
    val classId: String?,
    val courseId: String?,
    val sessionId: String?
) {
    // Submits all stored answers in parallel, then finishes the submission.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Every call starts before any is awaited; awaitAll fails if any call throws, and then
        // finishSubmit is not reached.
        questions.map { item ->
            scope.async {
                SubmitAnswersItemCall(
                    questions = item,
                    repo = repo,
                    subjectId = subjectId,
                    classId = classId,
                    courseId = courseId,
                    sessionId = sessionId
                )()
            }
        }.awaitAll()
        // Runs only after every item call has finished; with an empty list it runs straight away.
        repo.finishSubmit()
    }
}
