/*
 * Builds a feedback request for one lesson and sends it through the module repository whenever the
 * instance is invoked.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams

internal class LessonFeedbackFetch(
    private val repo: LessonsExploreRepo,
    private val lessonId: String
) {
    suspend operator fun invoke(): Feedbacks {
        // Only the entity id varies; the entity, review type and tag code are fixed lesson values.
        val requestParams = FeedbackRequestParams(
            entityId = lessonId,
            entity = "lessons",
            reviewType = "Lesson",
            tagCode = "Lesson"
        )
        return repo.moduleRepo.getFeedback(requestParams)
    }
}
