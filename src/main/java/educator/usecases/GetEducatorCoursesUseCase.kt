/*
 * Loads an educator's courses for a goal, filtered by type, language and sort order. Each course
 * is mapped into a CourseCardItem for display, with a video count taken from its class features.
 */
package educator.usecases

import com.dornerio.tbapp.repo.repositories.CoursesRepo
import obredex.model.CourseCardItem
import goalusecases.GetVideoClassCountUseCase

class GetEducatorCoursesUseCase(
    private val coursesRepo: CoursesRepo,
    private val getVideoClassCountUseCase: GetVideoClassCountUseCase
) {
    suspend fun getEducatorCourses(
        id: String,
        goalId: String,
        types: String,
        language: String,
        sortOrder: String
    ): List<CourseCardItem>? {
        // A null repository result passes through as null, and an empty list maps to an empty
        // list.
        return coursesRepo.getCoursesByEducator(id, goalId, types, language, sortOrder)
            ?.map { course ->
                val videoClassCount = course.classInfo?.classFeature?.features?.let {
                    getVideoClassCountUseCase.getVideoClassCount(it)
                } ?: 0
                CourseCardItem(
                    id = course.id,
                    title = course.titles,
                    url = course.courseLogo,
                    videoCount = videoClassCount.toString(),
                    coachingDescription = course.coachingName,
                    // No language tags shows an empty label; otherwise the first tag's title is used
                    languageText = if (course.classProperties?.languagesTags.isNullOrEmpty()) {
                        ""
                    } else {
                        // The tag list is non-empty in this branch, but the first tag's title may
                        // still be null.
                        course.classProperties?.languagesTags?.firstOrNull()?.title
                    },
                    bottomOptionData = course.getCardBadgeDetails(course)
                )
            }
    }
}
