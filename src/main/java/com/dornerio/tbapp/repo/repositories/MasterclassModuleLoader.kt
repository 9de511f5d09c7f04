package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseModuleResponse

/**
 * A class to load the main entity module response from course Id/empty/entity type/entity Id/entity Slug
 */
class MasterclassModuleLoader(
    private val repo: CourseVideoRepo,
    private val courseId: String,
    private val entityType: String,
    private val entityId: String,
    private val entitySlug: String
) {
    suspend operator fun invoke(): CourseModuleResponse {
        val courseModuleRepo = repo.courseModuleRepo
        // Passes an empty string between the course id and entity type, unlike the plain entity
        // module loader, which has no such argument.
        return courseModuleRepo.getCourseEntitySpecificResponseForNonCourse(
            courseId,
            "",
            entityType,
            entityId,
            entitySlug
        )
    }
}
