/*
 * Fetches masterclass feedback through ratingRepo with the same fixed request arguments
 * FeedbackLoader uses, so only courseId differs.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams

/**
 * A class to load the masterclass feedback from its courseId
 */
class MasterclassFeedbackLoader(private val repo: CourseVideoRepo, private val courseId: String) {

    suspend operator fun invoke(): Feedbacks {
        val feedbackService = repo.ratingRepo
        val params = FeedbackRequestParams(
            courseId,
            "entities",
            "Video",
            "Video"
        )
        // Unlike MasterclassCourseLoader, nothing is caught here, so a failing getFeedback call
        // reaches the caller.
        return feedbackService.getFeedback(params)
    }
}
