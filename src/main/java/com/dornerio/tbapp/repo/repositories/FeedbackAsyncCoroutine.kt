/*
 * Fetches feedback for a test from the analysis service, tied to the repository's current attempt
 * number.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.brisaZo.Feedbacks

/**
 * The type argument is sent as docId, while collection and type are fixed to "tests" and innerType
 * is left empty.
 */
suspend fun WelnoNexRepo.feedbackAsyncCoroutine(
    type: String,
    entityId: String,
    module: String,
    submodule: String
): Feedbacks =
    analysisService.getFeedbacks(
        docId = type,
        collection = "tests",
        type = "tests",
        innerType = "",
        parentId = entityId,
        parentType = module,
        lessonId = submodule,
        attemptNo = getAttemptNumber(),
    )
