package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails

/**
 * A class to load the details of the next module after the current lesson
 */
class MasterclassNextModuleLoader(
    private val repo: CourseVideoRepo,
    private val courseId: String,
    private val entityId: String,
    private val entityType: String,
    private val entitySlug: String
) {

    suspend operator fun invoke(): OnGetNextModuleDetails {
        val lessonApi = repo.sectionService
        // Argument order here is entity id before entity type, which differs from the constructor
        // order, so swapping them would send wrong values.
        return lessonApi.getNextModuleDetails(
            courseId,
            entityId,
            entityType,
            entitySlug
        )
    }
}
