/*
 * Holds the ids for a question summary request. On invoke, it asks the repository for the summary,
 * with null as the first argument and no error handler.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.summary.EntityQuestionSummaryResponse

class EntityQuestionSummaryFetch
(    val repo: LivePollingRepo,
     val entityId : String,
     val quid : String?,
     val classId : String?,
     val courseId : String?) {
    suspend operator fun  invoke() : EntityQuestionSummaryResponse? = repo.fetchSummary(
        null, entityId, quid, classId, courseId
    )
}
