/*
 * Fetches a small course list through getCoursesByTags, using either the class or the repo
 * extension; the two fill the first two arguments differently and pass "4" versus "3" as the fifth
 * argument.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse

class RelatedCoursesFetcher(private val repo: ObreDexLandingRepo, private val goalId: String, private val courseId: String) {
    suspend operator fun invoke(): CoursesResponse {
        val obreDexLandingRepo = repo
        return (obreDexLandingRepo.landingPageService.getCoursesByTags(goalId, courseId, "0", repo.classesQuery(), "4", ""))
    }
}

suspend fun ObreDexLandingRepo.fetchRelatedCourses(
    courseId: String,
    enrolledStatus: String
): CoursesResponse =
    landingPageService.getCoursesByTags(
        courseId,
        enrolledStatus,
        "0",
        classesQuery(),
        "3",
        ""
    )
