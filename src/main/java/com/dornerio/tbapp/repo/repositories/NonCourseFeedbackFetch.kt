/*
 * Requests feedback for one lesson id through the module repository, building a new request each
 * time the instance is invoked.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams

internal class NonCourseFeedbackFetch(
    private val repo: LessonsExploreRepo,
    private val lessonId: String
) {
    suspend operator fun invoke(): Feedbacks {
        // The entity, review type and tag code are constants, so only the lesson id changes the
        // request.
        val requestParams = FeedbackRequestParams(
            entityId = lessonId,
            entity = "lessons",
            reviewType = "Lesson",
            tagCode = "Lesson"
        )
        return repo.moduleRepo.getFeedback(requestParams)
    }
}
