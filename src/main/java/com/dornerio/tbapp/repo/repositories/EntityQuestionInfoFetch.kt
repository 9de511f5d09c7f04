/*
 * Holds the ids for one question fetch. When invoked, it asks the repository for the questions,
 * passing null as the second id and sending errors through EntityQueErrorHandler.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.Que

class EntityQuestionInfoFetch
(
    val repo: LivePollingRepo,
    val entityId : String,
    val quid : String?,
    val classId : String,
    val courseId : String,
    val subjectId : String
) {
    suspend operator fun invoke() : List<Que>? = repo.fetchQuestions(
        entityId,
        null,
        quid,
        classId,
        courseId,
        subjectId,
        EntityQueErrorHandler(repo)
    )
}
