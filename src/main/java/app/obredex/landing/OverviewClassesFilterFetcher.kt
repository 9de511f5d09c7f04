package app.obredex.landing

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

suspend fun ObreDexLandingRepo.fetchOverviewClassesFilter(
    stats: TagStats,
    firstFilter: String,
    secondFilter: String
): CoursesResponse {
    // Same request as the classes filter: null id becomes empty, offset zero, six courses.
    return routeConfig.getCoursesByTags(
        id = stats.id ?: "",
        tags = firstFilter,
        offset = "0",
        subtitle = getSubtitleText(),
        limit = "6",
        enrolledStatus = secondFilter
    )
}
