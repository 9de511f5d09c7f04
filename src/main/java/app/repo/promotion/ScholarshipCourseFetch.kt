/*
 * Loads the scholarship promo courses for one course id through the repo's promotion service.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse

class ScholarshipCourseFetch(
    private val courseId: String?,
    private val repo: TestPromotionRepo,
) {
    suspend fun fetch(): PopularCoursesResponse? {
        // A null, empty or whitespace-only id returns null without any service call.
        if (courseId.isNullOrBlank()) return null
        return repo.peekTestPromotionService().getScholarshipPromo(courseId)
    }
}
