package com.dornerio.tbapp.models.liveClassPolling

import com.dornerio.tbapp.models.liveClassPolling.firebase.PublishedQuestion

/**
 * Asks for a poll question a student missed in a live class: the class (entity), the question and
 * where the class sits (parent and lesson), the question as published, how the poll is fetched
 * (pollingMethod, e.g. "manual") and its polling status.
 */
class MissedQuestionRequest(
    val entityId: String = "",
    val questionId: String? = null,
    val parentId: String? = null,
    val parentType: String? = null,
    val lessonId: String? = null,
    val publishedQuestion: PublishedQuestion? = null,
    val pollingMethod: String = "",
    val pollingStatus: String? = null
)
