/*
 * Wraps one suspend request for non-course lesson details, so invoking the object runs the service
 * call and returns the raw Retrofit response.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import retrofit2.Response

/**
 * This value is just fetching the lesson details for given lessonId
 * **/
class FetchLessonDetailsCall(
    private val repo: LessonsExploreRepo,
    private val lessonId: String,
    private val slug: String,
    private val courseTitle: String,
) {
    suspend operator fun invoke(): Response<OnGetLessonDetailsForNonCourseEntities> {
        // lessonId is passed twice, once for each of the first two service parameters.
        return repo.lessonsService.getCheckForNonCourseEntities(
            lessonId,
            lessonId,
            slug,
            courseTitle
        )
    }
}
