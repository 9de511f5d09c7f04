/*
 * Fetches courses for a goal through the repo's landing page service, filtered by the first tag
 * only.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse

class CoursesByTagFetcher(private val repo: ObreDexLandingRepo, private val classesTags: ArrayList<String>, private val goalId: String) {
    suspend operator fun invoke(): CoursesResponse {
        val landingPageService = repo.landingPageService
        // An empty tag list throws here.
        return (landingPageService.getCoursesByTags(classesTags.get(0), goalId, "0", repo.classesQuery(), "6", ""))
    }
}
