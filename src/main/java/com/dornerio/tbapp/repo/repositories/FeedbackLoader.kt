/*
 * Fetches course feedback through the repo's ratingRepo by wrapping the course id in request
 * parameters; exceptions from getFeedback reach the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams

/**
 * A class to load the course feedback from its courseId
 */
class FeedbackLoader(private val repo: CourseVideoRepo, private val courseId: String) {

    suspend operator fun invoke(): Feedbacks {
        val feedbackService = repo.ratingRepo
        // Only courseId varies; the other three arguments are fixed literals.
        val params = FeedbackRequestParams(
            courseId,
            "entities",
            "Video",
            "Video"
        )
        return feedbackService.getFeedback(params)
    }
}
