package com.dornerio.tbapp.models.liveClassPolling

/**
 * Asks for the poll questions a student missed in a live class: the class (lesson) id and how the
 * poll is fetched. Some callers name these questionId and pollingStatus.
 */
class MissedQuestionRequest(
    entityId: String = "",
    pollingMethod: String = "",
    questionId: String? = null,
    pollingStatus: String? = null
) {
    val entityId: String = questionId ?: entityId
    val pollingMethod: String = pollingStatus ?: pollingMethod
}
