package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

/**
 * A class to load the main course response from its courseId
 */
class CourseResponseLoader(private val repo: CourseVideoRepo, private val courseId: String) {

    /**
     * Runs on every call and holds no cached result, so calling it twice sends two requests with
     * the same course id.
     */
    suspend operator fun invoke(): CourseResponse {
        val courseRepo = repo.courseHelper
        val projection = repo.getCourseFieldsProjection()
        return courseRepo.getCourseResponse(courseId, projection)
    }
}
