package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseModuleResponse

/**
 * A class to load the main entity module response from course Id/entity type/entity Id/entity Slug
 */
class EntityModuleLoader(
        private val repo: CourseVideoRepo,
        private val courseId: String,
        private val entityType: String,
        private val entityId: String,
        private val entitySlug: String
) {
    /**
     * Fails the same way the repository call fails; there is no fallback, so the caller must
     * handle errors from the lookup by course, entity type, id and slug.
     */
    suspend operator fun invoke(): CourseModuleResponse {
        val courseModuleRepo = repo.courseModuleRepo
        return courseModuleRepo.getCourseEntitySpecificResponse(
                courseId,
                entityType,
                entityId,
                entitySlug
        )
    }
}
