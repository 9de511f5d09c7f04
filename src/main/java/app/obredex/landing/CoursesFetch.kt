/*
 * Fetches courses for the first class tag and the course tag through the repo's landing page
 * service, along with the repo's classes query.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse

class CoursesFetch(
    val repo: ObreDexLandingRepo,
    val classesTags: ArrayList<String>,
    val courseTag: String
) {

    /**
     * classesTags must not be empty, because only its first entry is sent.
     */
    suspend fun fetch(): CoursesResponse? =
        repo.landingPageService.getCoursesByTags(
            classesTags[0],
            courseTag,
            "0",
            repo.classesQuery(),
            "6",
            ""
        )
}
