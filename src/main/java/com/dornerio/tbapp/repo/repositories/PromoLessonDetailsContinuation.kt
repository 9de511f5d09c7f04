/*
 * Follows up an already loaded course response by fetching details of its promotional lesson, if
 * it names one. The lesson is queried as a non-course entity whose parent is the given secondary
 * id.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities

internal class PromoLessonDetailsContinuation(
    private val response: CourseResponse?,
    private val repo: VelviRaRepo,
    private val secondary: String,
) {
    suspend operator fun invoke(): retrofit2.Response<OnGetLessonDetailsForNonCourseEntities>? =
        try {
            val lessonId = response?.data?.product?.promoEntityLessonId
            // A missing response, data, product or id skips the network call, and so does an empty
            // or whitespace-only id; for example, "  " gives null.
            if (lessonId == null || lessonId.isBlank()) null
            else repo.lessonsService.getCheckForNonCourseEntities(
                lessonId = lessonId,
                lessonIdQuery = lessonId,
                parentType = "promotionalEntity",
                parentId = secondary,
            )
        } catch (_: Exception) {
            // Failures from the lesson service also give null, so callers cannot tell a failed
            // request from an absent lesson id.
            null
        }
}
