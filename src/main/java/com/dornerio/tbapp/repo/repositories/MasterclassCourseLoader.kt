/*
 * Looks up the course of the first promoted product through courseHelper with the repo's course
 * field projection, returning null when the details are missing or any step throws.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails

/**
 * A class to load the course of the first promoted product from the masterclass details
 */
class MasterclassCourseLoader(
    private val repo: CourseVideoRepo,
    private val details: MasterclassPromotionDetails?
) {

    suspend operator fun invoke(): CourseResponse? {
        try {
            // A null anywhere in the chain returns null early; if get(0) throws, the catch below
            // turns that into null.
            val relatedCourseId =
                details?.getData()?.getProducts()?.get(0)?.getId() ?: return null
            val courseRepo = repo.courseHelper
            val projection = repo.getCourseFieldsProjection()
            return courseRepo.getCourseResponse(relatedCourseId, projection)
        } catch (e: Exception) {
            return null
        }
    }
}
