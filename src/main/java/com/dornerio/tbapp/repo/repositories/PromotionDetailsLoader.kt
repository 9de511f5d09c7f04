package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails

/**
 * A class to load the promotion details from the course Id
 */
class PromotionDetailsLoader(private val repo: CourseVideoRepo, private val courseId: String) {

    suspend operator fun invoke(): MasterclassPromotionDetails? {
        // Returns null without any request when the repo has no enrollment service, so callers
        // must accept a missing result.
        val api = repo.enrollmentService ?: return null
        return api.getMasterclassPromotionDetails(courseId, true, "class")
    }
}
