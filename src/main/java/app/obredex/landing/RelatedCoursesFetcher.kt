package app.obredex.landing

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse

class RelatedCoursesFetcher(private val repo: ObreDexLandingRepo, private val goalId: String, private val courseId: String) {
    suspend operator fun invoke(): CoursesResponse {
        val obreDexLandingRepo = repo
        // Requests page "0" with at most "4" courses, passing goalId first and courseId second.
        return (obreDexLandingRepo.landingPageService.getCoursesByTags(goalId, courseId, "0", repo.subtitleText, "4", ""))
    }
}
