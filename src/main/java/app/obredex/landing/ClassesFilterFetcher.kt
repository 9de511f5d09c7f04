/*
 * Fetches courses for one tag by passing its id and both filters to
 * landingPageService.getCoursesByTags.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

suspend fun ObreDexLandingRepo.fetchClassesFilter(
    stats: TagStats,
    firstFilter: String,
    secondFilter: String
): CoursesResponse {
    // The arguments "0", "6" and classesQuery() are the same on every call; only the tag and
    // filters vary.
    return landingPageService.getCoursesByTags(
        stats.id,
        firstFilter,
        "0",
        classesQuery(),
        "6",
        secondFilter
    )
}
