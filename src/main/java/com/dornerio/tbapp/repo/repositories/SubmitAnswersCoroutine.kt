package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.database.AppDatabase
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
    // Submits all stored answers in parallel, then drops them from the pending answers.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Every call starts before any is awaited; awaitAll fails if any call throws, and then
        // the stored answers are kept for a later sync.
        val results = questions.map { item ->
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
        // Runs only after every item call has finished; with an empty list nothing is dropped.
        // Answers whose call returned null were not sent and are kept.
        questions.zip(results).forEach { (question, result) ->
            if (result != null) AppDatabase.instance?.quizDao?.deleteSubmittedQuestion(question.quid)
        }
    }
}
