/*
 * Fetches courses for one tag with the same getCoursesByTags call and fixed arguments as
 * fetchClassesFilter, so both return identical results for identical inputs.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

suspend fun ObreDexLandingRepo.fetchOverviewClassesFilter(
    stats: TagStats,
    firstFilter: String,
    secondFilter: String
): CoursesResponse {
    return landingPageService.getCoursesByTags(
        stats.id,
        firstFilter,
        "0",
        classesQuery(),
        "6",
        secondFilter
    )
}
